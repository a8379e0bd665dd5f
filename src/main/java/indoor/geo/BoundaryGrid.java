package indoor.geo;

/**
 * A building's cells, true inside the building, for one data version.
 */
public class BoundaryGrid {
    private final String key;
    private final String version;
    /**
     * One row per file line. Rows may differ in length, and an empty file gives zero rows.
     */
    private final boolean[][] inside;

    BoundaryGrid(String key, String version, boolean[][] inside) {
        this.key = key;
        this.version = version;
        this.inside = inside;
    }

    /** The building id. */
    public String getKey() {
        return key;
    }

    public String getVersion() {
        return version;
    }
}
