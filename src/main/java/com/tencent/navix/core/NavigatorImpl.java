/*
 * Navigator for one travel mode, which passes the mode straight to the NavigatorX constructor.
 */
package com.tencent.navix.core;

import com.tencent.navix.api.model.NavRouteReqParam;

/**
 * 导航器：SDK 初始化后按出行方式创建。
 */
public class NavigatorImpl extends NavigatorX {

    public NavigatorImpl(NavRouteReqParam.TravelMode travelMode) {
        super(travelMode);
    }
}
