/*
 * Immutable navigation fix holding latitude, longitude, speed, bearing and timestamp, fixed at
 * construction and read back through getters.
 */
package com.tencent.navix.api.model;

/**
 * 导航中的位置：经纬度、速度（米/秒）、方向（度）与定位时间（毫秒）。
 */
public class NavLocationInfo {

    private final double latitude;
    private final double longitude;
    private final float speed;
    private final float bearing;
    private final long time;

    /**
     * Argument order matters: the converter passes the engine's lat, lng, speed, course and
     * timestamp in this order, so bearing receives the engine's course value.
     */
    public NavLocationInfo(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }
}
