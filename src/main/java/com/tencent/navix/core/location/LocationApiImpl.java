/*
 * Wraps the platform GPS provider: startLocation registers this object for updates on the main
 * looper at the last interval given, and onLocationChanged passes each fix to the observers in
 * insertion order. Each start takes a new process-wide handle number, and stop resets it to 0, so
 * callers can tell whether locating is running. release stops locating and clears the observers
 * but leaves the object reusable.
 */
package com.tencent.navix.core.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 设备 GPS 定位（android.location.LocationManager），位置在主线程分发。
 */
public class LocationApiImpl implements LocationApi, LocationListener {

    /**
     * Shared across instances, so each start in the process gets a distinct number; the first
     * start gives 1.
     */
    private static final AtomicLong handles = new AtomicLong();

    private final LocationManager locationManager;
    private final List<LocationObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * In milliseconds; the newest addLocationObserver value applies to every observer and only
     * takes effect at the next startLocation.
     */
    private volatile long interval = 1000;
    private volatile long handle = 0;

    /**
     * @param deviceId the device's identifier, not needed by the device's own GPS
     */
    public LocationApiImpl(Context context, String deviceId) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void addLocationObserver(LocationObserver observer, long interval) {
        this.interval = interval;
        // Duplicates are skipped by equals, but the interval is still updated.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeLocationObserver(LocationObserver observer) {
        observers.remove(observer);
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void startLocation(int mode) {
        // A minimum distance of 0 means updates come by time alone; calling start again
        // re-registers this listener with the current interval and takes a new handle.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, this, Looper.getMainLooper());
        handle = handles.incrementAndGet();
    }

    @Override
    public synchronized void stopLocation(int mode) {
        locationManager.removeUpdates(this);
        handle = 0;
    }

    @Override
    public long getFusionLocationHandle() {
        return handle;
    }

    @Override
    public void release() {
        stopLocation(0);
        observers.clear();
    }

    @Override
    public void onLocationChanged(Location location) {
        for (LocationObserver observer : observers) {
            observer.onLocationChanged(location);
        }
    }
}
