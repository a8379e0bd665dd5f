// Stand-in for the trace service's client: one point taken from the point source (time in seconds).
package com.tencent.trackx.api.model;

public class CacheTracePoint {
    private final double longitude;
    private final double latitude;
    private final long time;
    private final float speed;

    public CacheTracePoint(double longitude, double latitude, long time, float speed) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
        this.speed = speed;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getTime() {
        return time;
    }

    public float getSpeed() {
        return speed;
    }
}
