/*
 * Callbacks shared by every travel mode, each with an empty default body, so implementers override
 * only the events they need. Lifecycle events cover starting, a failed start, stopping and nearing
 * the destination. Reroute callbacks carry the engine's reason value through start, success and
 * failure. The remaining callbacks deliver location, voice prompts, GPS and day-night changes.
 */
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavTTSInfo;

/**
 * 所有出行方式共有的导航回调，未重写的方法不做任何事。
 */
public interface BaseNavigatorObserver extends PublicObserver {

    default void onDidStartNavigation() {
    }

    default void onDidStartNavigationFail(String sessionId, NavNavigationStartFail reason) {
    }

    default void onDidStopNavigation() {
    }

    default void onWillArriveDestination() {
    }

    default void onNavigationDataReady(String tripId, boolean isFirstNaviDataReady) {
    }

    default void onNavLocationInfoUpdate(NavLocationInfo locationInfo) {
    }

    /**
     * @param reason the engine's reroute reason value
     */
    default void onStartRerouting(int reason) {
    }

    /**
     * For a rerouted plan, the start and end returned by routePlan are null.
     */
    default void onRerouteDidSucceed(int reason, NavRoutePlan<?> routePlan) {
    }

    default void onRerouteDidFail(int reason, NavError error) {
    }

    default void onPlayTTS(NavTTSInfo ttsInfo) {
    }

    default void onGPSStatusChanged(NavGpsStatusInfo gpsStatusInfo) {
    }

    default void onDayNightStatusChange(NavDayNightStatus status) {
    }
}
