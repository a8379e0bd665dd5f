package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRoute;
import com.tencent.navix.api.model.NavRoutePlan;

/**
 * 算路结果回调。
 */
public interface RoutePlanRequestCallback<R extends NavRoute> {

    /**
     * @param error null on success
     */
    void onResultCallback(NavRoutePlan<R> routePlan, NavError error);
}
