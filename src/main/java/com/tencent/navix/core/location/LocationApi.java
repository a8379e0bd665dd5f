package com.tencent.navix.core.location;

import android.location.Location;

/**
 * 定位模块：启停设备定位并把位置分发给观察者。
 */
public interface LocationApi {

    /**
     * @param interval the update interval in milliseconds used by the next startLocation
     */
    void addLocationObserver(LocationObserver observer, long interval);

    void removeLocationObserver(LocationObserver observer);

    /**
     * @param mode 0 drive, 1 walk, 2 ride
     */
    void startLocation(int mode);

    /**
     * Takes the same mode codes as startLocation.
     */
    void stopLocation(int mode);

    /**
     * @return the handle of the running location source, 0 while stopped
     */
    long getFusionLocationHandle();

    /**
     * Stops locating and drops every observer; the module can be started again.
     */
    void release();

    /**
     * 位置观察者。
     */
    interface LocationObserver {
        /**
         * Called for every fix; LocationApiImpl delivers fixes on the main looper.
         */
        void onLocationChanged(Location location);
    }
}
