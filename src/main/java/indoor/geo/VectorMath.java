/*
 * Provides numeric helpers. It converts between latitude/longitude and a local metric plane around
 * an anchor on the WGS84 ellipsoid, computes basic vector statistics, and detects repeating
 * patterns in a sample window. periodFeatures calls findExtrema, which fills the static
 * correlationBuffer through autocorrelation and segmentCorrelation. periodFeatures then reads that
 * buffer and writes its answer into a second static buffer, so this path keeps state across calls.
 */
package indoor.geo;

import java.util.ArrayList;
import java.util.Arrays;

public class VectorMath {
    /** 根据中心点GPS坐标, 将其他GPS坐标转化为局部笛卡尔坐标系 */
    static public void toLocalCoords(double target_lat, double target_lon, double anchor_lat,
                                     double anchor_lon, double[] coords) {
        // WGS84 标准椭圆参数
        int a = 6378137;
        double f = 1 / 298.257223563;
        double e2 = 2 * f - f * f;

        double anchorLatRad = Math.toRadians(anchor_lat);
        double W = Math.sqrt(1 - e2 * Math.sin(anchorLatRad) * Math.sin(anchorLatRad));
        double N = a / W;
        double M = a * (1 - e2) / (W * W * W);

        // atan(1/M) in degrees is the latitude span of one metre along the meridian, so dividing
        // gives metres north. The longitude line does the same with the parallel radius
        // N·cos(lat).
        double dLat = (target_lat - anchor_lat) / Math.toDegrees(Math.atan(1/M));
        double dLon = (target_lon - anchor_lon) / Math.toDegrees(Math.atan(1/(N*Math.cos(anchorLatRad))));

        // 坐标系旋转90度
        double rotateAngle = Math.PI / 2;
        // Since cos(π/2) is about 6e-17 and sin(π/2) is 1, coords[0] is the east offset and
        // coords[1] the negated north offset. A target 10 m north gives roughly (0, −10).
        coords[0] = dLat * Math.cos(rotateAngle) + dLon * Math.sin(rotateAngle);
        coords[1] = - dLat * Math.sin(rotateAngle) + dLon * Math.cos(rotateAngle);
    }

    /** 将平面坐标转换为经纬度 */
    static public void toGlobalCoords(double x, double y, double anchor_lat,
                                     double anchor_lon, double[] coords) {
        double rotateAngle = Math.PI / 2;
        // This reverses the rotation in toLocalCoords: dLat ≈ −y and dLon ≈ x.
        double dLat = x*Math.cos(rotateAngle) - y*Math.sin(rotateAngle);
        double dLon = x*Math.sin(rotateAngle) + y*Math.cos(rotateAngle);

        // WGS84 标准椭圆参数
        int a = 6378137;
        double f = 1 / 298.257223563;
        double e2 = 2 * f - f * f;

        double anchorLatRad = Math.toRadians(anchor_lat);
        double W = Math.sqrt(1 - e2 * Math.sin(anchorLatRad) * Math.sin(anchorLatRad));
        double N = a / W;
        double M = a * (1 - e2) / (W * W * W);

        // Multiplying by degrees per metre undoes the division in toLocalCoords.
        coords[0] = anchor_lat + dLat * (Math.toDegrees(Math.atan(1/M)));
        coords[1] = anchor_lon + dLon * (Math.toDegrees(Math.atan(1/(N*Math.cos(anchorLatRad)))));
    }
    /**
     * An empty vector gives 0/0, which is NaN.
     */
    static public double mean(double[] vector){
        return sum(vector) / vector.length;
    }

    static public double variance(double[] vector){
        return varianceAround(vector, mean(vector));
    }

    /**
     * Varargs accept both separate values and an array.
     */
    static public double sumSquares(double...vector){
        double sumSq = 0.0;
        for (double x:vector) sumSq += x*x;
        return sumSq;
    }

    static public double sum(double[] vector){
        double sum = 0.0;
        for(double x:vector) sum += x;
        return sum;
    }

    /**
     * The cast applies to x before multiplying, so each square is computed in double.
     */
    static public double euclideanNorm(float... vector){
        double norm = 0.0;
        for(float x:vector) norm += (double) x*x;
        return Math.sqrt(norm);
    }

    static public double euclideanNorm(double... vector){
        double norm = 0.0;
        for(double x:vector) norm += x*x;
        return Math.sqrt(norm);
    }

    /**
     * Iterates over v1's length, so v2 must be at least as long.
     */
    static public double dotProduct(double[] v1, double[] v2){
        double product = 0;
        for(int i = 0; i < v1.length; i ++){
            product += v1[i] * v2[i];
        }
        return product;
    }

    static public double varianceAround(double[] vector, double a){
        double variance = 0.0;
        for(int i = 0; i < vector.length; i ++){
            variance += (vector[i] - a)*(vector[i] - a);
        }
        // Divides by n rather than n−1, giving the population variance.
        variance /= vector.length;
        return variance;
    }

    static public double stdDevAround(double[] vector, double a){
        return Math.sqrt(varianceAround(vector, a));
    }

    static private double correlationBuffer[];
    /**
     * Scans the autocorrelation for alternating maxima and minima. Lags are stored plus one so
     * that lag 0 can carry a sign: maxima are positive and minima negative. The result stays in
     * correlationBuffer for periodFeatures to read right after.
     */
    static private ArrayList<Integer> findExtrema(double[] vector, int offset){
        // Comparison starts at index (offset+1) mod length and wraps around the array.
        int delay = (offset + 1) % vector.length;

        if (correlationBuffer == null || correlationBuffer.length != vector.length){
            correlationBuffer = new double[vector.length];
        }
        Arrays.fill(correlationBuffer, 0);
        autocorrelation(vector, delay, correlationBuffer);

        // A peak or trough is confirmed only once the curve moves 0.1 away from it. Positive
        // correlations are pre-scaled by 0.1, so after lag 0 (about 0.1) a maximum is confirmed
        // only when the curve drops below zero.
        double hysteresis = 0.1;
        ArrayList<Integer> extrema = new ArrayList<>();
        int lastMax = 0;
        int lastMin = 0;
        boolean findMax = true;
        // Only the first 90% of lags are scanned, because large lags compare very short segments.
        for (int i = 0; i < vector.length*0.9; i ++){
            if (correlationBuffer[i] > correlationBuffer[lastMax]){
                lastMax = i;
            }
            if (correlationBuffer[i] < correlationBuffer[lastMin]){
                lastMin = i;
            }
            if (findMax){
                if (correlationBuffer[i] < correlationBuffer[lastMax] - hysteresis){
                    extrema.add(lastMax + 1);
                    findMax = false;
                    // The trough search restarts from the current lag rather than from an older
                    // low point.
                    lastMin = i;
                }
            } else {
                if (correlationBuffer[i] > correlationBuffer[lastMin] + hysteresis){
                    extrema.add(-(lastMin+1));
                    findMax = true;
                    lastMax = i;
                }
            }
        }
        return extrema;
    }

    static private double resultBuffer[];
    static public double[] periodFeatures(double[] vector, int offset){

        // extrema = sorted_abs([1st max index, 1st min index, 2nd max index, 2nd min index ...])
        ArrayList<Integer> extrema = findExtrema(vector, offset);
        double peakDelay = -1;
        double strength = 0;
        // With at most two extrema, no repeat was found, and the delay of −1 and strength of 0
        // signal that.
        if (extrema.size() <= 2){
            peakDelay = -1;
            strength = 0;
        } else if (extrema.size() > 2 && extrema.size() <= 4){
            // The third entry is the second maximum. Subtracting 1 restores its lag, and
            // multiplying by 10 undoes the positive-value scaling before clamping to [0, 1].
            peakDelay = Math.abs(extrema.get(2)) - 1;
            strength = Math.max(0, Math.min(1, correlationBuffer[(int) peakDelay] * 10));
        } else {
            int secondMax = Math.abs(extrema.get(2)) - 1;
            int thirdMax = Math.abs(extrema.get(4)) - 1;
            // If the extrema are [1, −6, 11, −16, 21], the lags are 10 and 20, so the period is
            // 20/2 = 10.0.
            peakDelay = thirdMax / 2.0;
            strength = Math.max(0, Math.min(1, Math.max(correlationBuffer[secondMax], correlationBuffer[thirdMax]) * 10));
        }

        // The same array is returned on every call, so callers must copy it before the next call
        // if they keep it.
        if (resultBuffer == null) {
            resultBuffer = new double[]{peakDelay, strength};
        } else {
            resultBuffer[0] = peakDelay;
            resultBuffer[1] = strength;
        }
        return resultBuffer;
    }


    static private double[] autocorrelation(double[] series, int offset, double[] correlation) {
        int totalLength = series.length;

        for (int i = 0; i < totalLength; i++) {
            // Correlates the window with itself shifted by i over the length−i overlapping
            // samples. The smallest segment is 1, whose zero spread yields 0.
            correlation[i] = segmentCorrelation(series, offset, series, offset+i,
                    totalLength-i);
        }

        return correlation;
    }

    static public double segmentCorrelation(double[] x, int xStart,
                                       double[] y, int yStart,
                                       int segmentLength) {
        double sumX = 0.0;
        double sumY = 0.0;
        double sumX2 = 0.0;
        double sumY2 = 0.0;

        for (int i = 0; i < segmentLength; i++) {
            int xIndex = (xStart + i) % x.length;
            int yIndex = (yStart + i) % y.length;

            sumX += x[xIndex];
            sumX2 += x[xIndex] * x[xIndex];
            sumY += y[yIndex];
            sumY2 += y[yIndex] * y[yIndex];
        }

        double meanX = sumX / segmentLength;
        double meanY = sumY / segmentLength;
        // Math.max guards against rounding producing a slightly negative variance.
        double stdDevX = Math.sqrt(Math.max(0, (sumX2 / segmentLength) - meanX * meanX));
        double stdDevY = Math.sqrt(Math.max(0, (sumY2 / segmentLength) - meanY * meanY));

        double coVariance = 0.0;
        for (int i = 0; i < segmentLength; i++) {
            int xIndex = (xStart + i) % x.length;
            int yIndex = (yStart + i) % y.length;
            coVariance += (x[xIndex] - meanX) * (y[yIndex] - meanY);
        }
        coVariance /= segmentLength;

        // A constant segment has no defined correlation and is reported as 0.
        double result = (stdDevX == 0 || stdDevY == 0) ? 0 : coVariance / (stdDevX * stdDevY);
        // Positive correlations shrink tenfold while negative ones stay as they are: 0.8 becomes
        // 0.08, and −0.5 stays −0.5.
        return result > 0 ? result * 0.1 : result;
    }

    /**
     * Works in degrees with a single wrap. 350 − 10 = 340 becomes −20, but a raw difference beyond
     * ±540 stays outside [−180, 180].
     */
    static public double angleDifference (double alpha, double beta) {
        double diff = alpha - beta;
        if (Math.abs(diff) > 180) {
            diff = diff > 0 ? diff - 360 : diff + 360;
        }
        return diff;
    }

    static public double normalizeAngle(double angle) {
        // The % operator keeps the sign of the input, so both directions are folded: 3π/2 becomes
        // −π/2, and −3π/2 becomes π/2.
        double res = angle % (Math.PI * 2);
        return res > Math.PI ? res - Math.PI * 2 : res < - Math.PI ? res + Math.PI * 2 : res;
    }

}
