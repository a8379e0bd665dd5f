// Stand-in for the trace service's location add-on: a point source over the device's GPS
// provider (android.location.LocationManager).
package com.tencent.trackx.support.nav.loc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.trackx.api.model.CacheTracePoint;
import com.tencent.trackx.api.trace.TracePointSource;

/**
 * Keeps only the newest GPS fix from the main looper and hands it out once through takePoint, with
 * time in seconds, then null until another fix arrives.
 */
public class TrackerXNavLocation implements TracePointSource, LocationListener {
    private final LocationManager locationManager;
    private Location latest;

    private TrackerXNavLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static TrackerXNavLocation create(Context context) {
        return new TrackerXNavLocation(context);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void start(long intervalMillis) {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMillis, 0, this, Looper.getMainLooper());
    }

    @Override
    public synchronized CacheTracePoint takePoint() {
        if (latest == null) return null;
        CacheTracePoint point = new CacheTracePoint(latest.getLongitude(), latest.getLatitude(),
                latest.getTime() / 1000, latest.getSpeed());
        latest = null;
        return point;
    }

    @Override
    public void stop() {
        locationManager.removeUpdates(this);
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        latest = location;
    }
}
