/*
 * Immutable jam report of length and passing time; the drive observer receives null instead of an
 * instance once the jam clears.
 */
package com.tencent.navix.api.model;

/**
 * 前方拥堵：拥堵长度（米）与通过时间（分钟）。
 */
public class NavTrafficJamInfo {

    private final int distance;
    private final int time;

    public NavTrafficJamInfo(int distance, int time) {
        this.distance = distance;
        this.time = time;
    }

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }
}
