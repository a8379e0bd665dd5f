/*
 * Supplies the plan, with its start and end, that a route search uses.
 */
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavRoutePlan;

/**
 * 算路请求方：给出要算的方案（起终点）。
 */
public interface RoutePlanRequester {

    NavRoutePlan<?> obtainRoutePlan();
}
