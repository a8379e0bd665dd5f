// Stand-in for the map renderer SDK: the map a MapView shows, and the listener types it raises.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

public interface TencentMap {

    void moveCamera(CameraUpdate cameraUpdate);

    Polyline addPolyline(PolylineOptions polylineOptions);

    interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon, LatLng latLng);
    }

    interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline, LatLng latLng);
    }

    interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    interface OnMapPoiClickListener {
        void onClicked(MapPoi poi);
    }

    interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    /**
     * Returns true when it consumed the click.
     */
    interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    interface OnMapLoadedCallback {
    }

    interface InfoWindowAdapter {
    }

    interface CancelableCallback {
    }
}
