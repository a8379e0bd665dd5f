package indoor.geo;

/**
 * A building's cells, true on an indoor road.
 */
public class RoadGrid {
    private final String buildingId;
    /**
     * Same shape as the grid file: true only where the character was '2'.
     */
    private final boolean[][] road;

    RoadGrid(String buildingId, boolean[][] road) {
        this.buildingId = buildingId;
        this.road = road;
    }

    public String getBuildingId() {
        return buildingId;
    }
}
