/*
 * Adds nothing to NavRouteData; the constructor only forwards route id, remaining distance and
 * remaining time.
 */
package com.tencent.navix.api.model;

/**
 * 驾车路线的导航数据。
 */
public class NavDriveRouteData extends NavRouteData {

    public NavDriveRouteData(String routeId, int remainingDist, int remainingTime) {
        super(routeId, remainingDist, remainingTime);
    }
}
