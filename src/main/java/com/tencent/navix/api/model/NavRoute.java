/*
 * Immutable base route with id, distance and time; drive and non-motor routes extend it, and the
 * converter also builds plain instances for traffic updates.
 */
package com.tencent.navix.api.model;

/**
 * 一条路线：路线 id、距离（米）与时间（分钟）。
 */
public class NavRoute {

    private final String routeId;
    private final int distance;
    private final int time;

    public NavRoute(String routeId, int distance, int time) {
        this.routeId = routeId;
        this.distance = distance;
        this.time = time;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }
}
