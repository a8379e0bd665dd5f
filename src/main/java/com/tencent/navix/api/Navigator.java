/*
 * Declares a navigator's control surface. Views bind and unbind, a session is started and stopped
 * by id, and observers register with an optional looper for their callbacks. The navigator also
 * holds voice prompt and day/night settings and exposes its simulator and location source.
 */
package com.tencent.navix.api;

import android.os.Looper;

import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.location.LocationApi;

/**
 * 导航器：一种出行方式的导航会话、回调注册、播报与日夜间设置。
 */
public interface Navigator {

    /**
     * Pairs with unbindView. NavigatorLayerRoot lists the callbacks a bound layer receives.
     */
    void bindView(NavigatorLayerRoot navigatorViewLayer);

    void unbindView(NavigatorLayerRoot navigatorViewLayer);

    /**
     * Starts a session, simulated when the simulator is enabled; observers hear the outcome.
     */
    void startNavigation(String sessionId);

    void stopNavigation();

    boolean isNavigating();

    void reroute(NavRerouteReqParam rerouteReqParams);

    boolean registerObserver(BaseNavigatorObserver observer);

    /**
     * @param evtLooper the looper the observer is called on; null calls it on the dispatching thread
     */
    boolean registerObserver(BaseNavigatorObserver observer, Looper evtLooper);

    boolean unregisterObserver(BaseNavigatorObserver observer);

    boolean registerObserver(NavigatorLogObserver observer, Looper looper);

    boolean unregisterObserver(NavigatorLogObserver observer);

    /**
     * Sets the requested mode. getNavDayNightStatus reports the state actually shown, which under
     * AUTO may change with local time.
     */
    void setDayNightMode(NavDayNightMode dayNightMode);

    NavDayNightMode getNavDayNightMode();

    NavDayNightStatus getNavDayNightStatus();

    void setTTSMode(NavTTSMode ttsMode);

    NavTTSMode getTTSMode();

    void setTTSPlayer(NavigatorTTSPlayer ttsPlayer);

    NavigatorTTSPlayer getTTSPlayer();

    void repeatTTS();

    /**
     * Returns the navigator's simulator; its enabled state decides whether startNavigation runs a
     * simulated session.
     */
    Simulator simulator();

    LocationApi locationApi();
}
