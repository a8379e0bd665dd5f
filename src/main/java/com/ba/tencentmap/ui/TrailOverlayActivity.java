/*
 * Shows a full-screen map built from the launching intent's extras. The camera moves to the sent
 * centre and zoom, then the timestamped points are joined into one polyline. With no points, only
 * the map appears.
 */
package com.ba.tencentmap.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.map.sdk.utilities.visualization.datamodels.TimeLatLng;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a trail handed over by Manager.showTrace: a map at the given centre and zoom, with the
 * points drawn in time order as one line.
 */
public class TrailOverlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapView mapView = new MapView(this);
        setContentView(mapView);

        Intent intent = getIntent();
        TencentMap map = mapView.getMap();
        // Missing extras fall back to defaults: centre 0,0 and zoom 11. So the camera moves even
        // for an intent with no extras.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(intent.getDoubleExtra("centerLat", 0), intent.getDoubleExtra("centerLng", 0)),
                intent.getIntExtra("zoom", 11)));

        ArrayList<TimeLatLng> timeLatLngs = intent.getParcelableArrayListExtra("timeLatLngs");
        if (timeLatLngs == null || timeLatLngs.isEmpty()) return;
        // Sorts in place by time, so the line runs in time order whatever order the list arrived
        // in. Points with equal times keep their list order because Collections.sort is stable.
        Collections.sort(timeLatLngs, (a, b) -> Long.compare(a.time, b.time));
        List<LatLng> points = new ArrayList<>();
        for (TimeLatLng t : timeLatLngs) points.add(t.latLng);
        map.addPolyline(new PolylineOptions().addAll(points));
    }
}
