/*
 * Riding or walking route that adds nothing to NavRoute beyond its type.
 */
package com.tencent.navix.api.model;

/**
 * 骑行/步行路线。
 */
public class NavNonMotorRoute extends NavRoute {

    public NavNonMotorRoute(String routeId, int distance, int time) {
        super(routeId, distance, time);
    }
}
