/*
 * Exercises the indoor positioning helpers: the China coordinate offset and its out-of-China test,
 * conversion to and from a local metre frame with small vector statistics, the in/out probability
 * model and its failure value, and the data manager that downloads building files from a local
 * server and caches the grids it loads. The download test points the manager at the server through
 * a system property, then waits on a queue for the code of each callback.
 */
package indoor.geo;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IndoorGeoTest {

    @Test
    public void coordTransformOffsetsPointsInChinaOnly() {
        // Beijing and Shanghai shift by the familiar amounts: north-east and south-east
        double[] beijing = CoordTransform.calcOffset(39.9087, 116.3975);
        assertEquals(0.00140, beijing[0], 2e-5);
        assertEquals(0.00624, beijing[1], 2e-5);
        double[] shanghai = CoordTransform.calcOffset(31.2304, 121.4737);
        assertEquals(-0.00194, shanghai[0], 2e-5);
        assertEquals(0.00452, shanghai[1], 2e-5);

        // Beijing is inside; London and Sydney are outside.
        assertFalse(CoordTransform.outOfChina(39.9, 116.4));
        assertTrue(CoordTransform.outOfChina(51.5, -0.12));
        assertTrue(CoordTransform.outOfChina(-33.9, 151.2));
    }

    @Test
    public void vectorMath() {
        double[] local = new double[2];
        // The point lies 0.001 degrees north and east of the origin (39.9, 116.4). That much
        // latitude is about 111 m, shown as -111 because y points south; that much longitude is
        // about 85.5 m at this latitude.
        VectorMath.toLocalCoords(39.901, 116.401, 39.9, 116.4, local);
        // x points east, y south, in metres
        assertEquals(85.5, local[0], 0.1);
        assertEquals(-111.0, local[1], 0.1);
        double[] global = new double[2];
        // Converting back must restore the input to within 1e-9 degrees, so the two conversions
        // invert each other.
        VectorMath.toGlobalCoords(local[0], local[1], 39.9, 116.4, global);
        assertArrayEquals(new double[]{39.901, 116.401}, global, 1e-9);

        double[] v = {1, 2, 3, 4};
        assertEquals(2.5, VectorMath.mean(v), 0);
        // Population variance: the squared deviations 2.25, 0.25, 0.25 and 2.25 sum to 5, and 5
        // divided by 4 is 1.25.
        assertEquals(1.25, VectorMath.variance(v), 1e-12);
        // 1 + 4 + 9 + 16 = 30, which dotProduct(v, v) repeats below.
        assertEquals(30, VectorMath.sumSquares(v), 0);
        assertEquals(5, VectorMath.euclideanNorm(3f, 4f), 0);
        assertEquals(5, VectorMath.euclideanNorm(3.0, 4.0), 0);
        assertEquals(30, VectorMath.dotProduct(v, v), 0);
        // 170 minus -170 would be 340; the expected -20 shows the difference wraps into the half
        // turn around zero.
        assertEquals(-20, VectorMath.angleDifference(170, -170), 1e-12);
        // 1.5π lies one full turn above -π/2.
        assertEquals(-Math.PI / 2, VectorMath.normalizeAngle(1.5 * Math.PI), 1e-12);
        // a steady reading whose variance rounds below zero has no correlation
        assertEquals(0, VectorMath.segmentCorrelation(new double[]{0.1, 0.1, 0.1}, 0, v, 0, 3), 0);

        // five or more extrema: half the third maximum; three or four: the second maximum
        assertArrayEquals(new double[]{20, 1}, VectorMath.periodFeatures(sine(20), 0), 1e-9);
        // Both sines give their own period back, with 1 as the second value.
        assertArrayEquals(new double[]{40, 1}, VectorMath.periodFeatures(sine(40), 0), 1e-9);
        // An all-zero signal has no period and gives -1 and 0.
        assertArrayEquals(new double[]{-1, 0}, VectorMath.periodFeatures(new double[50], 0), 0);
    }

    /**
     * One hundred samples of a unit sine, starting at phase zero, whose period is given in
     * samples.
     */
    private static double[] sine(int period) {
        double[] s = new double[100];
        for (int i = 0; i < s.length; i++) s[i] = Math.sin(2 * Math.PI * i / period);
        return s;
    }

    @Test
    public void inOutProbabilityModel() {
        double[] prob = InOutProbabilityModel.computeProbabilities(new double[16]);
        // with all features 0 each sub-model gives the logistic of its last coefficient
        assertEquals(1 / (1 + Math.exp(3.70386534974)), prob[4], 1e-12);
        // Entry 22 is the share of the 22 sub-models that gave a usable output: all of them here,
        // and 19/22 once three fail below.
        assertEquals(1, prob[22], 0);
        assertEquals(1, prob[24], 0);
        long above = Arrays.stream(prob, 0, 22).filter(p -> p > 0.5).count();
        // Entry 23 is the share of the 22 sub-model outputs above 0.5.
        assertEquals(above / 22.0, prob[23], 1e-12);
        double p = InOutProbabilityModel.modelProbability(prob);
        assertTrue(p > 0 && p < 1);
        // Double.MAX_VALUE is the failure value; an all-zero vector of 24 entries returns it.
        assertEquals(Double.MAX_VALUE, InOutProbabilityModel.modelProbability(new double[24]), 0);

        // feature 15 feeds 3 sub-models: they take the median, the share drops to 19/22
        double[] f = new double[16];
        f[15] = Double.MAX_VALUE;
        prob = InOutProbabilityModel.computeProbabilities(f);
        assertEquals(19 / 22.0, prob[22], 1e-12);
        // The failing sub-models 7 to 9 each report the median of all 22 outputs, with their own
        // outputs counted as MAX_VALUE, not MAX_VALUE itself.
        assertEquals(prob[7], prob[9], 0);
        assertNotEquals(Double.MAX_VALUE, prob[7], 0);
        double[] outputs = Arrays.copyOf(prob, 22);
        outputs[7] = outputs[8] = outputs[9] = Double.MAX_VALUE;
        assertEquals(InOutProbabilityModel.median(outputs), prob[7], 0);
        // feature 10 feeds 16: too many failures
        f[10] = Double.MAX_VALUE;
        prob = InOutProbabilityModel.computeProbabilities(f);
        assertEquals(Double.MAX_VALUE, InOutProbabilityModel.modelProbability(prob), 0);

        // An even count averages the middle pair: sorted 1, 3, 5, 7 gives (3 + 5) / 2 = 4.
        assertEquals(4.0, InOutProbabilityModel.median(new double[]{7, 1, 5, 3}), 0);
        assertEquals(3.0, InOutProbabilityModel.median(new double[]{5, 1, 3}), 0);
        // MAX_VALUE entries are left out before the median is taken, so 1 and 3 average to 2; a
        // list holding only MAX_VALUE still gives MAX_VALUE.
        assertEquals(2.0, InOutProbabilityModel.median(new double[]{1, Double.MAX_VALUE, 3}), 0);
        assertEquals(Double.MAX_VALUE, InOutProbabilityModel.median(new double[]{Double.MAX_VALUE}), 0);
    }

    @Test
    public void indoorDataManagerDownloadsAndCachesGrids() throws Exception {
        // b1 is the only file in the folder the server is built from.
        File folder = Files.createTempDirectory("buildings").toFile();
        Files.write(new File(folder, "b1").toPath(), "0110\n1221\n0110\n".getBytes());
        BuildingDataServer server = new BuildingDataServer(folder);
        // Points downloads at the local server; the property is set before the first update.
        System.setProperty("indoor.geo.server", server.url());
        Context context = RuntimeEnvironment.getApplication();
        IndoorDataManager manager = IndoorDataManager.getInstance();
        BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        IndoorDataManager.LoadCallback callback = (code, message, meta) -> codes.add(code);
        try {
            // Empty and null ids are refused at once with false, and the final isEmpty check finds
            // no callback code left over from them.
            assertFalse(manager.updateBuildingData(context, "", callback));
            assertFalse(manager.updateBuildingData(context, null, callback));

            // True means a download started; its result arrives through the callback, code 0 on
            // success, so the test waits up to 10 s.
            assertTrue(manager.updateBuildingData(context, "b1", callback));
            assertEquals(0, (int) codes.poll(10, TimeUnit.SECONDS));
            // A second request for a building already fetched returns false.
            assertFalse(manager.updateBuildingData(context, "b1", callback));
            // The downloaded bytes are stored unchanged in the file that buildingFile names.
            File saved = IndoorDownloader.buildingFile(context, "b1");
            assertEquals("0110\n1221\n0110\n", new String(Files.readAllBytes(saved.toPath())));

            // an unknown building fails, and the next call for it tries again
            for (int i = 0; i < 2; i++) {
                // A failed download is not remembered: each attempt returns true and reports -1.
                assertTrue(manager.updateBuildingData(context, "nope", callback));
                assertEquals(-1, (int) codes.poll(10, TimeUnit.SECONDS));
            }
            assertTrue(codes.isEmpty());
        } finally {
            server.stop();
        }

        BoundaryGrid grid = manager.loadBoundaryGrid(IndoorDownloader.buildingFile(context, "b1"), "b1", "v1");
        assertEquals("b1", grid.getKey());
        assertEquals("v1", grid.getVersion());
        // Boundary grids are cached by key and version. The same pair returns the cached grid even
        // from a missing file, a new version reloads, and an unknown key with a missing file gives
        // null.
        assertSame(grid, manager.loadBoundaryGrid(new File(folder, "none"), "b1", "v1"));
        assertNotSame(grid, manager.loadBoundaryGrid(IndoorDownloader.buildingFile(context, "b1"), "b1", "v2"));
        assertNull(manager.loadBoundaryGrid(new File(folder, "none"), "b2", "v1"));

        RoadGrid road = manager.loadRoadGrid(IndoorDownloader.buildingFile(context, "b1"), "b1");
        assertEquals("b1", road.getBuildingId());
        // Road grids are cached by building id alone, so a missing file still returns the cached
        // grid.
        assertSame(road, manager.loadRoadGrid(new File(folder, "none"), "b1"));
        assertNull(manager.loadRoadGrid(new File(folder, "none"), "b2"));
    }
}
