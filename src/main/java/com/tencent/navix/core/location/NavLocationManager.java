/*
 * Acts as both a location observer and an internal navigator observer, and registers itself as the
 * latter on construction. Each device fix becomes a JCNavLocationInfo sent to the engine for this
 * travel mode, and the day/night status is then recomputed. The status is published only when it
 * differs from the last one sent, first to ThemeResolver and then to every BaseNavigatorObserver.
 * Clearing it at session start forces one publication per session.
 */
package com.tencent.navix.core.location;

import android.location.Location;

import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.core.ObserverRegistry;
import com.tencent.navix.core.common.jce.navcore.JCNavLocationInfo;
import com.tencent.navix.core.jni.InternalNavigatorObserver;
import com.tencent.navix.core.jni.NavigatorJNI;
import com.tencent.navix.core.util.ThemeResolver;

import java.util.Calendar;

/**
 * 导航器的位置观察者：把设备位置交给引擎，并维护日夜间模式（AUTO 按当地时间，每次定位时重算，
 * 每次导航开始时重发当前状态）。
 */
public class NavLocationManager implements LocationApi.LocationObserver, InternalNavigatorObserver {

    private final ObserverRegistry observerRegistry;
    private final NavigatorJNI navigatorJNI;
    private final int travelMode;
    private volatile NavDayNightMode dayNightMode = NavDayNightMode.AUTO;
    /**
     * Null until first computed and again at each session start; only the synchronized methods
     * touch it.
     */
    private NavDayNightStatus dayNightStatus;

    public NavLocationManager(ObserverRegistry observerRegistry, NavigatorJNI navigatorJNI, int travelMode) {
        this.observerRegistry = observerRegistry;
        this.navigatorJNI = navigatorJNI;
        this.travelMode = travelMode;
        // Registration is what makes onDidStartNavigation run at each session start.
        observerRegistry.addInternalObserver(this);
    }

    /**
     * A session, real, simulated or replayed, hears the current status once as it starts, so the
     * engine gets a mode set before it even when no device location arrives.
     */
    @Override
    public synchronized void onDidStartNavigation() {
        // Clearing the last status makes the next comparison differ, so observers hear the status
        // even when it has not changed.
        dayNightStatus = null;
        updateDayNightStatus();
    }

    @Override
    public void onLocationChanged(Location location) {
        JCNavLocationInfo info = new JCNavLocationInfo();
        info.lat_ = location.getLatitude();
        info.lng_ = location.getLongitude();
        info.speed_ = location.getSpeed();
        info.course_ = location.getBearing();
        info.timestamp_ = location.getTime();
        // Sent before the day/night check, so that check cannot delay the fix reaching the engine.
        navigatorJNI.setLocation(travelMode, info);
        updateDayNightStatus();
    }

    public NavDayNightMode getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(NavDayNightMode dayNightMode) {
        // Applied at once instead of at the next fix; for example, switching from AUTO to NIGHT at
        // noon publishes NIGHT immediately.
        this.dayNightMode = dayNightMode;
        updateDayNightStatus();
    }

    /**
     * Observers hear the status only when it changes, ThemeResolver first; AUTO is day from 6:00
     * to 18:59.
     */
    private synchronized void updateDayNightStatus() {
        NavDayNightStatus status;
        if (dayNightMode == NavDayNightMode.AUTO) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Uses the local hour in the default time zone; for example, 18:59 is DAY, while 19:00
            // and 5:59 are NIGHT.
            status = hour >= 6 && hour < 19 ? NavDayNightStatus.DAY : NavDayNightStatus.NIGHT;
        } else {
            // Any mode other than AUTO and NIGHT maps to DAY.
            status = dayNightMode == NavDayNightMode.NIGHT ? NavDayNightStatus.NIGHT : NavDayNightStatus.DAY;
        }
        // Reference comparison is enough for enum constants, and null never equals a computed
        // status.
        if (status != dayNightStatus) {
            dayNightStatus = status;
            // ThemeResolver is updated before observers run, so views that resolve resources in
            // the callback already get the new variant.
            ThemeResolver.setDayNightStatus(status);
            observerRegistry.dispatcher().dispatch(BaseNavigatorObserver.class, it -> it.onDayNightStatusChange(status));
        }
    }
}
