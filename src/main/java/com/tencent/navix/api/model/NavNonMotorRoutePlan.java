/*
 * Route plan for non-motor routes that also keeps the travel mode it was built for; the converter
 * sets start and end to null and passes the mode through unchanged.
 */
package com.tencent.navix.api.model;

/**
 * 骑行/步行算路方案，带出行方式。
 */
public class NavNonMotorRoutePlan extends NavRoutePlan<NavNonMotorRoute> {

    private final NavRouteReqParam.TravelMode travelMode;

    public NavNonMotorRoutePlan(NavSearchPoint start, NavSearchPoint end, NavRouteReqParam.TravelMode travelMode) {
        super(start, end);
        this.travelMode = travelMode;
    }

    public NavRouteReqParam.TravelMode getTravelMode() {
        return travelMode;
    }
}
