/*
 * Immutable per-route progress holding the route id plus remaining distance and time, filled from
 * the engine's main route data by the converter for both driving and non-motor updates.
 */
package com.tencent.navix.api.model;

/**
 * 一条路线的导航数据：剩余距离（米）与剩余时间（分钟）。
 */
public class NavRouteData {

    private final String routeId;
    private final int remainingDist;
    private final int remainingTime;

    public NavRouteData(String routeId, int remainingDist, int remainingTime) {
        this.routeId = routeId;
        this.remainingDist = remainingDist;
        this.remainingTime = remainingTime;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getRemainingDist() {
        return remainingDist;
    }

    public int getRemainingTime() {
        return remainingTime;
    }
}
