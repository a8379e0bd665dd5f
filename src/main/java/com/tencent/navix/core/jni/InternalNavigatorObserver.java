/*
 * Lets internal modules such as NavLocationManager hear session start, stop, start failure and
 * approaching arrival, overriding only the events they need.
 */
package com.tencent.navix.core.jni;

import com.tencent.navix.core.common.jce.navcore.JCStartNavigationFailError;

/**
 * SDK 内部模块的导航状态回调，收到的是引擎原始数据，未重写的方法不做任何事。
 */
public interface InternalNavigatorObserver {

    default void onDidStartNavigation() {
    }

    default void onStartNavigationFail(String tripId, JCStartNavigationFailError error) {
    }

    default void onDidStopNavigation() {
    }

    default void onWillArriveDestination() {
    }
}
