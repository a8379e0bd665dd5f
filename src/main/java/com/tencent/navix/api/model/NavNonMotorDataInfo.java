/*
 * Fixes the route-data type to NavNonMotorRouteData; the main route data may still be null.
 */
package com.tencent.navix.api.model;

/**
 * 骑行/步行导航数据。
 */
public class NavNonMotorDataInfo extends NavRouteDataInfo<NavNonMotorRouteData> {

    public NavNonMotorDataInfo(NavNonMotorRouteData mainRouteData) {
        super(mainRouteData);
    }
}
