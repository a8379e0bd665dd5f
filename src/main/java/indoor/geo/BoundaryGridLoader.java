package indoor.geo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a building's grid file: plain text, one grid row a line, one character a cell:
 * '0' outside, '1' inside the building, '2' an indoor road.
 */
public class BoundaryGridLoader {

    /** Null when the file can't be read. */
    public static BoundaryGrid loadBoundaryGrid(File file, String buildingId, String version) {
        // Road cells ('2') count as inside the building too.
        boolean[][] cells = cells(file, "12");
        return cells == null ? null : new BoundaryGrid(buildingId, version, cells);
    }

    /** Null when the file can't be read. */
    public static RoadGrid loadRoadGrid(File file, String buildingId) {
        // Only '2' is true here, so plain building cells ('1') are false.
        boolean[][] cells = cells(file, "2");
        return cells == null ? null : new RoadGrid(buildingId, cells);
    }

    /** Each cell is true when its character is one of marks. */
    private static boolean[][] cells(File file, String marks) {
        List<String> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String row = reader.readLine(); row != null; row = reader.readLine()) {
                rows.add(row);
            }
        } catch (IOException e) {
            IndoorLogger.e("grid", "read " + file, e);
            return null;
        }
        boolean[][] cells = new boolean[rows.size()][];
        for (int r = 0; r < cells.length; r++) {
            String row = rows.get(r);
            // Each row keeps its own length, so the grid may be ragged. Every other character, '0'
            // included, is false.
            cells[r] = new boolean[row.length()];
            for (int c = 0; c < row.length(); c++) {
                cells[r][c] = marks.indexOf(row.charAt(c)) >= 0;
            }
        }
        return cells;
    }
}
