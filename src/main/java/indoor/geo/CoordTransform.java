/*
 * Computes a latitude/longitude offset for a point. calcOffset first makes the point relative to
 * 105°E, 35°N and evaluates the two series in transformLat and transformLng. It then turns those
 * series values into degree deltas using the ellipsoid's curvature radii at that latitude.
 * outOfChina is a separate bounding-box test that none of the other methods call.
 */
package indoor.geo;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class CoordTransform {
    /**
     * Both series take x as longitude minus 105 and y as latitude minus 35, as calcOffset passes
     * them. The result is an unscaled offset, not degrees.
     */
    public static double transformLat(double x, double y)
    {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLng(double x, double y)
    {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    public static double[] calcOffset(double lat, double lng) {
        double a = 6378137.0;  // 长半轴a
        double ee = 0.00669342162296594323;  // 克拉索夫斯基椭球参数第一偏心率平方
        double x = lng - 105.0;
        double y = lat - 35.0;

        double dlat = transformLat(x, y);
        double dlng = transformLng(x, y);

        double radlat = lat / 180.0 * PI;
        double magic = sin(radlat);
        magic = 1 - ee * magic * magic;
        double sqrtmagic = sqrt(magic);

        // Dividing by the meridian radius a(1-ee)/W³ times π/180 gives degrees of latitude, where
        // magic is W². The longitude line uses the prime-vertical radius a/W scaled by cos(lat)
        // instead.
        dlat = (dlat * 180.0) / ((a * (1 - ee)) / (magic * sqrtmagic) * PI);
        dlng = (dlng * 180.0) / (a / sqrtmagic * cos(radlat) * PI);

        // Index 0 holds the latitude delta and index 1 the longitude delta.
        double[] delta = new double[2];
        delta[0] = dlat;
        delta[1] = dlng;

        return delta;
    }

    public static boolean outOfChina(double lat, double lon)
    {
        // The bounds are in degrees, and a point lying exactly on a bound counts as inside.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
