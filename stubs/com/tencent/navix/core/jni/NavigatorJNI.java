// Stand-in for the native navigation engine (see the class comment).
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCNavLocationInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

/**
 * Stand-in for the native navigation engine, which can't be had here. It keeps the callback and
 * the values it is given (public fields) and answers through the callback on the calling thread:
 * a start answers onDidStartNavigation and the start prompt, a stop onDidStopNavigation, a reroute
 * onStartRerouting then onRerouteSucceeded with a plan of the mode, repeatTts replays the last
 * prompt, and a location handed on while navigating comes back as a nav-data update carrying it.
 * It holds no map data, so a stand-alone route request answers an error.
 */
public class NavigatorJNI {

    /** Error code of a stand-alone route request: no map data. */
    public static final int ERROR_NO_MAP_DATA = 1;

    private static final NavigatorJNI INSTANCE = new NavigatorJNI();

    private volatile NavigatorCallback callback;
    private volatile JCNavTTSInfo lastTts;
    private volatile boolean navigating;
    public volatile String sessionId;
    public volatile boolean simulating;
    public volatile int simulateSpeed;
    public volatile String replayFile;
    public volatile boolean simulateRouteOnly;
    public volatile int dayNightStatus;
    public volatile int ttsMode;
    public volatile long fusionLocationHandle;
    public volatile long mapId;
    public volatile float[] mapPadding;

    public static NavigatorJNI instance() {
        return INSTANCE;
    }

    public void setNavigatorJNIObserver(NavigatorCallback callback) {
        this.callback = callback;
    }

    public void startNavi(int travelMode, String sessionId) {
        start(sessionId, false);
    }

    public void startSimulateNavi(int travelMode, String sessionId, int speed, String replayFile, boolean routeOnly) {
        this.simulateSpeed = speed;
        this.replayFile = replayFile;
        this.simulateRouteOnly = routeOnly;
        start(sessionId, true);
    }

    private void start(String sessionId, boolean simulate) {
        this.sessionId = sessionId;
        this.simulating = simulate;
        this.navigating = true;
        callback.onDidStartNavigation();
        JCNavTTSInfo tts = new JCNavTTSInfo();
        tts.content = "开始导航";
        lastTts = tts;
        callback.onPlayTTS(tts);
    }

    public void stopNavi(int travelMode) {
        navigating = false;
        simulating = false;
        callback.onDidStopNavigation();
    }

    public void setLocation(int travelMode, JCNavLocationInfo location) {
        if (!navigating) {
            return;
        }
        NavigatorCallback cb = callback;
        if (cb instanceof DriveNavigatorCallback) {
            JCDriveNavDataInfo info = new JCDriveNavDataInfo();
            info.location_ = location;
            ((DriveNavigatorCallback) cb).onNavDataInfoUpdate(info);
        } else if (cb instanceof NonMotorNavigatorCallback) {
            JCNonMotorNavDataInfo info = new JCNonMotorNavDataInfo();
            info.location_ = location;
            ((NonMotorNavigatorCallback) cb).onNavDataInfoUpdate(info);
        }
    }

    /**
     * A reason the engine does not know is ignored.
     */
    public void reroute(int travelMode, NavRerouteReqParam param) {
        RouteSearchReason reason = RouteSearchReason.convert(param.getReason());
        if (reason == null) {
            return;
        }
        callback.onStartRerouting(reason);
        JceStruct plan;
        if (travelMode == NavRouteReqParam.TravelMode.TravelModeDriving.asValue()) {
            JCDriverRoutePlan drivePlan = new JCDriverRoutePlan();
            drivePlan.session_id_ = sessionId;
            plan = drivePlan;
        } else {
            JCNonMotorRoutePlan nonMotorPlan = new JCNonMotorRoutePlan();
            nonMotorPlan.session_id_ = sessionId;
            plan = nonMotorPlan;
        }
        callback.onRerouteSucceeded(reason, plan);
    }

    public void repeatTts(int travelMode) {
        JCNavTTSInfo tts = lastTts;
        if (tts != null) {
            callback.onPlayTTS(tts);
        }
    }

    public void setTtsMode(int travelMode, int ttsMode) {
        this.ttsMode = ttsMode;
    }

    public void setDayNightMode(int travelMode, int dayNightStatus) {
        this.dayNightStatus = dayNightStatus;
    }

    public void setFusionLocationHandle(int travelMode, long handle) {
        this.fusionLocationHandle = handle;
    }

    public void setMapPadding(int travelMode, long mapId, float left, float top, float right, float bottom) {
        this.mapId = mapId;
        this.mapPadding = new float[]{left, top, right, bottom};
    }

    public void requestRouteStandAlone(int travelMode, JCDriverRouteReqParam param, RouteCallback callback) {
        JCError error = new JCError();
        error.code_ = ERROR_NO_MAP_DATA;
        error.msg_ = "no map data";
        callback.onRouteResult(null, error);
    }

    /**
     * 独立算路结果：成功时 error 为 null。
     */
    public interface RouteCallback {
        void onRouteResult(JceStruct routeResult, JCError error);
    }
}
