/*
 * Immutable value carrying the length in meters of a section that has no guidance.
 */
package com.tencent.navix.api.model;

/**
 * 无引导路段：长度（米）。
 */
public class NavIdleSectionInfo {

    private final int distance;

    public NavIdleSectionInfo(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }
}
