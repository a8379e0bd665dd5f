/*
 * Immutable value holding one camera's type code, distance and speed limit, all set by the
 * constructor.
 */
package com.tencent.navix.api.model;

/**
 * 电子眼：类型、距离（米）与限速（公里/小时）。
 */
public class NavCameraInfo {

    private final int type;
    private final int distance;
    private final int speedLimit;

    /**
     * The arguments go in as type, distance, speedLimit. All three are ints, so swapping them
     * still compiles.
     */
    public NavCameraInfo(int type, int distance, int speedLimit) {
        this.type = type;
        this.distance = distance;
        this.speedLimit = speedLimit;
    }

    public int getType() {
        return type;
    }

    public int getDistance() {
        return distance;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }
}
