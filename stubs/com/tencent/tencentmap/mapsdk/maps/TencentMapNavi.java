// Stand-in for the map renderer SDK: a map that also takes the navigation calls.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlayProvider;

public interface TencentMapNavi extends TencentMap {

    Circle addCircle(CircleOptions options);

    GroundOverlay addGroundOverlay(GroundOverlayOptions options);

    IntersectionOverlay addIntersectionEnlargeOverlay(IntersectionOverlayOptions options);

    Marker addMarker(MarkerOptions options);

    Polygon addPolygon(PolygonOptions options);

    <L extends VectorOverlay> L addVectorOverlay(VectorOverlayProvider provider);

    void clearAllOverlays();

    void setOnCameraChangeListener(OnCameraChangeListener listener);

    void setOnInfoWindowClickListener(OnInfoWindowClickListener listener);

    void setOnMapClickListener(OnMapClickListener listener);

    void setOnMapLongClickListener(OnMapLongClickListener listener);

    void setOnMapPoiClickListener(OnMapPoiClickListener listener);

    void setOnMarkerClickListener(OnMarkerClickListener listener);

    void setOnPolygonClickListener(OnPolygonClickListener listener);

    void setOnPolylineClickListener(OnPolylineClickListener listener);

    void addOnMapLoadedCallback(OnMapLoadedCallback callback);

    void removeOnMapLoadedCallback(OnMapLoadedCallback callback);

    void addTencentMapGestureListener(TencentMapGestureListener listener);

    void removeTencentMapGestureListener(TencentMapGestureListener listener);

    void animateCamera(CameraUpdate cameraUpdate, long duration, CancelableCallback callback);

    void animateToNaviPosition(LatLng latLng, float zoom, float rotation, float skew, boolean animated);

    void moveToNavPosition(CameraUpdate cameraUpdate, LatLng latLng);

    CameraPosition getCameraPosition();

    <T extends TencentMapComponent.Component> T getMapComponent(Class<T> cls);

    TencentMapContext getMapContext();

    Projection getProjection();

    UiSettings getUiSettings();

    String getVersion();

    long getTencentMapHandle();

    void setMapStyle(int styleId);

    void setOptionalResourcePath(String resourcePath);

    void setPadding(int left, int top, int right, int bottom);

    void setPointToCenter(int x, int y);

    void setCameraCenterProportion(float x, float y);

    void setCameraCenterProportion(float x, float y, boolean shouldSelfTranslate);

    void setMapCenterAndScale(float mapCenterX, float mapCenterY, float scale);

    void setBuilding3dEffectEnable(boolean enable);

    void setIndoorEnabled(boolean enable);

    void setPoisEnabled(boolean enable);

    void setTrafficEnabled(boolean enable);

    void showBuilding(boolean enable);

    void setMyLocationEnabled(boolean enable);

    void setMyLocationStyle(MyLocationStyle style);

    void setLocationCompassHidden(boolean hidden);

    void setInfoWindowAdapter(InfoWindowAdapter adapter);
}
