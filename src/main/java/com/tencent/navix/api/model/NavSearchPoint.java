/*
 * Immutable start or end coordinate; the converter copies latitude and longitude into an engine
 * point and maps a null point to null.
 */
package com.tencent.navix.api.model;

/**
 * 算路的起点或终点。
 */
public class NavSearchPoint {

    private final double latitude;
    private final double longitude;

    public NavSearchPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
