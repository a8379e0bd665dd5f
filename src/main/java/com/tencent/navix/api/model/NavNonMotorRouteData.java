/*
 * Non-motor route data that only narrows the type; remaining distance and time are kept by
 * NavRouteData.
 */
package com.tencent.navix.api.model;

/**
 * 骑行/步行路线的导航数据。
 */
public class NavNonMotorRouteData extends NavRouteData {

    public NavNonMotorRouteData(String routeId, int remainingDist, int remainingTime) {
        super(routeId, remainingDist, remainingTime);
    }
}
