/*
 * Driving route search in which the requester supplies the plan and the callback receives the
 * result.
 */
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoute;

/**
 * 驾车独立算路。
 */
public interface DriveRoutePlanService {

    void searchRoute(RoutePlanRequester requester, RoutePlanRequestCallback<NavDriveRoute> planCallback);
}
