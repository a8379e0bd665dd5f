/*
 * The callbacks every travel mode's engine makes: session lifecycle, data readiness, rerouting
 * with its reason, voice prompts, log and report events, GPS status and smart-location pairs. The
 * drive and non-motor callbacks extend it with their own data updates.
 */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCGpsStatusInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCReportEvent;
import com.tencent.navix.core.common.jce.navcore.JCSmartLocInfo;
import com.tencent.navix.core.common.jce.navcore.JCStartNavigationFailError;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

/**
 * 引擎回调，所有出行方式共有。
 */
public interface NavigatorCallback {

    void onWillArriveDestination();

    void onDidStartNavigation();

    void onDidStopNavigation();

    void onStartNavigationFail(String tripId, JCStartNavigationFailError error);

    void onNavigationDataReady(String tripId, boolean isFirstNaviDataReady);

    /**
     * Has the same shape as ReportEventListener, so an implementation can forward it to
     * EventReporter.getInstance().
     */
    void onReportEvent(JCReportEvent event);

    void onStartRerouting(RouteSearchReason reason);

    /**
     * @param routePlan the plan of the navigator's travel mode
     */
    void onRerouteSucceeded(RouteSearchReason reason, JceStruct routePlan);

    void onRerouteFailed(RouteSearchReason reason, JCError error);

    /**
     * @return true when the prompt was played, or is to count as played
     */
    boolean onPlayTTS(JCNavTTSInfo info);

    /**
     * These two match LogEventObserver's signatures, so an implementation can forward both to
     * NavLog.getInstance().
     */
    void onLogEvent(int moduleId, int eventId, String message, String tag);

    void onLogEventValue(int moduleId, int eventId, int eventValue);

    void onGpsStatusChanged(JCGpsStatusInfo info);

    /**
     * Each pair fits SmartLocManager.update(key_, value_).
     */
    void onSmartLocInfo(JCSmartLocInfo smartLoc);
}
