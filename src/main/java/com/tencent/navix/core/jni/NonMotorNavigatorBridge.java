/*
 * Handles non-motor navigation callbacks on top of the shared bridge. It converts JCE data updates
 * and reroute plans with JceConverter and publishes them to NonMotorNavigatorObserver instances
 * through the inherited `dispatcher`.
 */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.ObserverRegistry;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.internal.NonMotorNavigatorObserver;

/**
 * 非机动车导航回调实现。
 */
public class NonMotorNavigatorBridge extends AbstractNavigatorBridge implements NonMotorNavigatorCallback {

    /**
     * Fixed at construction; used only when converting rerouted plans.
     */
    private final NavRouteReqParam.TravelMode travelMode;

    public NonMotorNavigatorBridge(NavRouteReqParam.TravelMode travelMode, ObserverRegistry dispatcher) {
        super(dispatcher);
        this.travelMode = travelMode;
    }

    @Override
    public void onNavDataInfoUpdate(JCNonMotorNavDataInfo info) {
        // Each update yields two public callbacks from the same info: location first, then the
        // full non-motor data.
        NavLocationInfo locationInfo = JceConverter.toNavLocationInfo(info);
        dispatcher.publicObservers().dispatch(NonMotorNavigatorObserver.class,
                it -> it.onNavLocationInfoUpdate(locationInfo));

        final NavNonMotorDataInfo nonMotorDataInfo = JceConverter.toNavNonMotorDataInfo(info);
        dispatcher.publicObservers().dispatch(NonMotorNavigatorObserver.class,
                it -> it.onNavDataInfoUpdate(nonMotorDataInfo));
    }

    @Override
    public void onRerouteSucceeded(RouteSearchReason reason, JceStruct routePlan) {
        // The plan must be a JCNonMotorRoutePlan or the cast throws. The stored travel mode is
        // passed into the conversion.
        final NavNonMotorRoutePlan nonMotorRoutePlan
                = JceConverter.toNavNonMotorRoutePlan((JCNonMotorRoutePlan) routePlan, travelMode);
        dispatcher.publicObservers().dispatch(NonMotorNavigatorObserver.class,
                it -> it.onRerouteDidSucceed(reason.value(), nonMotorRoutePlan));
    }
}
