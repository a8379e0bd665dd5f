/*
 * Wraps a map as a MapOperator. Overlay, camera, style and setting calls are forwarded to it, and
 * many of them do nothing or return null when the map is not a TencentMapNavi. Each listener kind
 * keeps its own registry: a successful add installs one forwarding callback on the map that
 * dispatches to every registered listener, and removing the last listener clears that callback.
 * The camera move and animate methods share a main-thread handler and a timestamp set by
 * markLastAnimateTime. A call that arrives within a second of that mark is postponed until the
 * second is over, and any newer call cancels the pending one. startNavigating and stopNavigating
 * toggle a flag that blocks clearAllOverlays, and setNavigator supplies the navigator that
 * setNavigatorViewport needs.
 */
package com.tencent.navix.core.map;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.navix.core.NavigatorX;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.observers.ListenerRegistry;
import com.tencent.navix.core.common.observers.ListenerRegistryImpl;
import com.tencent.navix.core.jni.FileFinderProviderJNI;
import com.tencent.navix.core.util.NavLog;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapComponent;
import com.tencent.tencentmap.mapsdk.maps.TencentMapContext;
import com.tencent.tencentmap.mapsdk.maps.TencentMapNavi;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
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
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlayProvider;

/**
 * Holds no overlays of its own; the map keeps every overlay, and this class keeps only listener
 * registries, the recorded style and the camera throttle state.
 */
public class NavigatorMapOperator implements MapOperator {

    /**
     * Serves two roles: the animation length passed by animateCamera, and the throttle window
     * after markLastAnimateTime in all three camera methods.
     */
    private static final int animationDurationMs = 1000;
    /**
     * Null when the constructor receives a map that is not a TencentMapNavi; the guarded methods
     * then become no-ops or return null.
     */
    private final TencentMapNavi tencentMapNavi;
    /**
     * Each registry backs exactly one forwarding callback on the map; the forwarder reads the
     * registry at dispatch time, so later adds and removes take effect without reinstalling it.
     */
    public ListenerRegistry<TencentMap.OnCameraChangeListener> cameraChangeListeners = new ListenerRegistryImpl<>();
    public ListenerRegistry<TencentMap.OnPolygonClickListener> polygonClickListeners = new ListenerRegistryImpl<>();
    public ListenerRegistry<TencentMap.OnPolylineClickListener> polylineClickListeners = new ListenerRegistryImpl<>();
    public ListenerRegistry<TencentMap.OnMapClickListener> mapClickListeners = new ListenerRegistryImpl<>();
    public ListenerRegistry<TencentMap.OnMapLongClickListener> mapLongClickListeners = new ListenerRegistryImpl<>();
    public ListenerRegistry<TencentMap.OnMapPoiClickListener> mapPoiClickListeners = new ListenerRegistryImpl<>();
    public ListenerRegistry<TencentMap.OnInfoWindowClickListener> infoWindowClickListeners = new ListenerRegistryImpl<>();
    public ListenerRegistry<TencentMap.OnMarkerClickListener> markerClickListeners = new ListenerRegistryImpl<>();
    /**
     * -1 means no style has been fixed by a reset call; while it stays -1, applyMapStyle with
     * reset false may still change the style.
     */
    private int mapStyleId = -1;
    /**
     * Starts at 0, so until markLastAnimateTime is first called the elapsed time is huge and no
     * camera call is delayed; the deferred calls never update it.
     */
    private volatile long lastAnimateTime = 0;
    /**
     * Volatile because it can be set from other threads while clearAllOverlays reads it; it starts
     * false, so clearing is allowed.
     */
    private volatile boolean navigating = false;
    /**
     * Bound to the main looper, so deferred camera calls run on the UI thread whatever thread
     * scheduled them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NavigatorX navigator;

    public NavigatorMapOperator(TencentMap tencentMap) {
        this.tencentMapNavi = tencentMap instanceof TencentMapNavi ? (TencentMapNavi) tencentMap : null;
        // Runs after tencentMapNavi is assigned because setOptionalResourcePath checks that field;
        // for a map that is not a TencentMapNavi the path is never applied.
        setOptionalResourcePath(FileFinderProviderJNI.InvokeGetDirectory(1));
    }

    @Override
    public Circle addCircle(CircleOptions circleOptions) {
        return tencentMapNavi.addCircle(circleOptions);
    }

    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        return tencentMapNavi.addGroundOverlay(groundOverlayOptions);
    }

    /**
     * Logs under the enlarged-map and map event tags before forwarding; returns null without
     * logging when there is no navigation map.
     */
    @Override
    public IntersectionOverlay addIntersectionEnlargeOverlay(IntersectionOverlayOptions intersectionOverlayOptions) {
        if (tencentMapNavi != null) {
            NavLog.d("addIntersectionEnlargeOverlay", LogEvent.EnlargedMap, LogEvent.TencentMap);

            return tencentMapNavi.addIntersectionEnlargeOverlay(intersectionOverlayOptions);
        }
        return null;
    }

    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        if (tencentMapNavi != null) {
            return tencentMapNavi.addMarker(markerOptions);
        }
        return null;
    }

    @Override
    public void addOnCameraChangeListener(TencentMap.OnCameraChangeListener listener) {
        // The forwarder is installed only when add reports a change; each such add replaces the
        // previous forwarder with an equivalent one, which is harmless because both dispatch from
        // the same registry.
        if (cameraChangeListeners.add(listener)) {
            tencentMapNavi.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
                public void onCameraChange(CameraPosition position) {
                    // Movement and finish events are both fanned out to all registered listeners
                    // with the same CameraPosition.
                    cameraChangeListeners.dispatch(TencentMap.OnCameraChangeListener.class, registered -> registered.onCameraChange(position));
                }

                public void onCameraChangeFinished(CameraPosition position) {
                    cameraChangeListeners.dispatch(TencentMap.OnCameraChangeListener.class, registered -> registered.onCameraChangeFinished(position));
                }
            });
        }
    }

    @Override
    public void addOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener) {
        if (infoWindowClickListeners.add(listener)) {
            if (infoWindowClickListeners.size() > 0) {
                tencentMapNavi.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
                    public void onInfoWindowClick(Marker clickMarker) {
                        // Both the marker click and the click-location variant are forwarded, so
                        // registered listeners must handle both callbacks.
                        infoWindowClickListeners.dispatch(TencentMap.OnInfoWindowClickListener.class, registered -> registered.onInfoWindowClick(clickMarker));
                    }

                    public void onInfoWindowClickLocation(int width, int height, int x, int y) {
                        infoWindowClickListeners.dispatch(TencentMap.OnInfoWindowClickListener.class, registered -> registered.onInfoWindowClickLocation(width, height, x, y));
                    }
                });
            }
        }
    }

    @Override
    public void addOnMapClickListener(TencentMap.OnMapClickListener listener) {
        if (mapClickListeners.add(listener)) {
            // Replaces any click listener set on the map directly, so map clicks reach code only
            // through this registry.
            tencentMapNavi.setOnMapClickListener(latLng -> {
                mapClickListeners.dispatch(TencentMap.OnMapClickListener.class, registered -> registered.onMapClick(latLng));
            });
        }
    }

    @Override
    public void addOnMapLoadedCallback(TencentMap.OnMapLoadedCallback callback) {
        // Not kept in a registry; the map's own callback list handles duplicates and removal.
        tencentMapNavi.addOnMapLoadedCallback(callback);
    }

    @Override
    public void addOnMapLongClickListener(TencentMap.OnMapLongClickListener listener) {
        if (mapLongClickListeners.add(listener)) {
            tencentMapNavi.setOnMapLongClickListener(latLng -> {
                mapLongClickListeners.dispatch(TencentMap.OnMapLongClickListener.class, registered -> registered.onMapLongClick(latLng));
            });
        }
    }

    @Override
    public void addOnMapPoiClickListener(TencentMap.OnMapPoiClickListener listener) {
        if (mapPoiClickListeners.add(listener)) {
            // The POI object from the map is passed unchanged to each listener's onClicked.
            tencentMapNavi.setOnMapPoiClickListener(poi -> {
                mapPoiClickListeners.dispatch(TencentMap.OnMapPoiClickListener.class, registered -> registered.onClicked(poi));
            });
        }
    }

    @Override
    public void addOnMarkerClickListener(TencentMap.OnMarkerClickListener listener) {
        if (markerClickListeners.add(listener)) {
            tencentMapNavi.setOnMarkerClickListener(marker -> {
                // index of the listener that returned true, or -1 if none did
                int index = markerClickListeners.dispatchUntil(TencentMap.OnMarkerClickListener.class, Boolean.class, true, registered -> registered.onMarkerClick(marker));
                // Returning true tells the map the click was consumed; e.g. with three listeners
                // where the second returns true, index is 1 and 1 < 3 gives true, while -1 gives
                // false so the map's default handling runs.
                return index != -1 && index < markerClickListeners.size();
            });
        }
    }

    @Override
    public void addOnPolygonClickListener(TencentMap.OnPolygonClickListener listener) {
        if (polygonClickListeners.add(listener)) {
            tencentMapNavi.setOnPolygonClickListener((polygon, latLng) -> {
                // Every listener receives the clicked polygon and the touch position; no return
                // value is collected, so none of them can stop the others.
                polygonClickListeners.dispatch(TencentMap.OnPolygonClickListener.class, registered ->
                        registered.onPolygonClick(polygon, latLng));
            });
        }
    }

    @Override
    public void addOnPolylineClickListener(TencentMap.OnPolylineClickListener listener) {
        if (polylineClickListeners.add(listener)) {
            tencentMapNavi.setOnPolylineClickListener((polyline, latLng) -> {
                polylineClickListeners.dispatch(TencentMap.OnPolylineClickListener.class, registered -> registered.onPolylineClick(polyline, latLng));
            });
        }
    }

    @Override
    public Polygon addPolygon(PolygonOptions polygonOptions) {
        return tencentMapNavi.addPolygon(polygonOptions);
    }

    @Override
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        if (tencentMapNavi != null) {
            return tencentMapNavi.addPolyline(polylineOptions);
        }
        return null;
    }

    /**
     * Gesture listeners go straight to the map rather than through a registry, so there is no
     * single forwarder to install or clear.
     */
    @Override
    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        if (tencentMapNavi != null) {
            tencentMapNavi.addTencentMapGestureListener(listener);
        }
    }

    @Override
    public <L extends VectorOverlay> L addVectorOverlay(VectorOverlayProvider provider) {
        if (tencentMapNavi != null) {
            return tencentMapNavi.addVectorOverlay(provider);
        }
        return null;
    }

    /**
     * Animates over the fixed 1000 ms; whether it runs now or later depends on the time since the
     * last markLastAnimateTime call.
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate) {
        if (tencentMapNavi != null) {
            // Example: marked at T and called at T+300 gives 300, which falls inside the window,
            // so the call is posted 700 ms later and starts at T+1000. A call at T+1500 runs at
            // once, and so does a value of 0 or a negative value from a clock change.
            long sinceLastAnimateMs = System.currentTimeMillis() - lastAnimateTime;
            Log.d("NavigatorMapOperator", "animateCamera " + cameraUpdate + " | " + sinceLastAnimateMs);
            // Drops every pending message on this handler, including deferred calls from
            // moveCamera and animateCameraWithDuration, so only the newest camera request can
            // still run.
            mainHandler.removeCallbacksAndMessages(null);
            // within a second of the last marked animation, postpone until that second has passed
            if (sinceLastAnimateMs < animationDurationMs && sinceLastAnimateMs > 0) {
                mainHandler.postDelayed(() -> {
                    tencentMapNavi.animateCamera(cameraUpdate, animationDurationMs, null);
                }, animationDurationMs - sinceLastAnimateMs);
                return;
            }
            tencentMapNavi.animateCamera(cameraUpdate, animationDurationMs, null);
        }
    }

    @Override
    public void animateToNaviPosition(LatLng latLng, float zoom, float rotation, float skew, boolean animated) {
        if (tencentMapNavi != null) {
            tencentMapNavi.animateToNaviPosition(latLng, zoom, rotation, skew, animated);
        }
    }

    /**
     * Re-enables clearAllOverlays; nothing else reads the flag.
     */
    public void stopNavigating() {
        this.navigating = false;
    }

    @Override
    public void clearAllOverlays() {
        Log.d("NavigatorMapOperator", "NavigatorMapOperator clearAllOverlays, isNavigating=" + navigating);
        // While navigating, the clear is skipped silently and callers get no signal that overlays
        // remain.
        if (tencentMapNavi != null && !navigating) {
            tencentMapNavi.clearAllOverlays();
        }
    }

    @Override
    public CameraPosition getCameraPosition() {
        if (tencentMapNavi != null) {
            return tencentMapNavi.getCameraPosition();
        }
        return null;
    }

    @Override
    public <T extends TencentMapComponent.Component> T getMapComponent(Class<T> cls) {
        if (tencentMapNavi != null) {
            return tencentMapNavi.getMapComponent(cls);
        }
        return null;
    }

    @Override
    public TencentMapContext getMapContext() {
        if (tencentMapNavi != null) {
            return tencentMapNavi.getMapContext();
        }
        return null;
    }

    @Override
    public Projection getProjection() {
        if (tencentMapNavi != null) {
            return tencentMapNavi.getProjection();
        }
        return null;
    }

    @Override
    public UiSettings getUiSettings() {
        return tencentMapNavi.getUiSettings();
    }

    @Override
    public String getVersion() {
        return tencentMapNavi.getVersion();
    }

    /**
     * Uses the same throttle as animateCamera, but the deferred move jumps without animation once
     * the window ends; e.g. 999 ms since the mark delays it by 1 ms.
     */
    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        if (tencentMapNavi != null) {
            long sinceLastAnimateMs = System.currentTimeMillis() - lastAnimateTime;
            Log.d("NavigatorMapOperator", "moveCamera " + cameraUpdate + " | " + sinceLastAnimateMs);
            // Cancels a pending animateCamera too, so a later move overrides an earlier animation
            // that had not started yet.
            mainHandler.removeCallbacksAndMessages(null);
            if (sinceLastAnimateMs < animationDurationMs && sinceLastAnimateMs > 0) {
                mainHandler.postDelayed(() -> {
                    tencentMapNavi.moveCamera(cameraUpdate);
                }, animationDurationMs - sinceLastAnimateMs);
                return;
            }
            tencentMapNavi.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void moveToNavPosition(CameraUpdate cameraUpdate, LatLng latLng) {
        // Not throttled and does not clear pending deferred camera calls, so a postponed move or
        // animation can still run after it.
        if (tencentMapNavi != null) {
            tencentMapNavi.moveToNavPosition(cameraUpdate, latLng);
        }
    }

    @Override
    public void removeOnCameraChangeListener(TencentMap.OnCameraChangeListener listener) {
        // The map callback is cleared only when this removal empties the registry; removing an
        // unknown listener leaves everything unchanged.
        if (cameraChangeListeners.remove(listener) && cameraChangeListeners.size() == 0) {
            tencentMapNavi.setOnCameraChangeListener(null);
        }
    }

    @Override
    public void removeOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener) {
        if (infoWindowClickListeners.remove(listener) && infoWindowClickListeners.size() == 0) {
            tencentMapNavi.setOnInfoWindowClickListener(null);
        }
    }

    @Override
    public void removeOnMapClickListener(TencentMap.OnMapClickListener listener) {
        // isEmpty here plays the same role as the size() == 0 checks in the other remove methods.
        if (mapClickListeners.remove(listener) && mapClickListeners.isEmpty()) {
            tencentMapNavi.setOnMapClickListener(null);
        }
    }

    @Override
    public void removeOnMapLoadedCallback(TencentMap.OnMapLoadedCallback callback) {
        // Goes straight to the map, matching addOnMapLoadedCallback, which keeps no registry.
        tencentMapNavi.removeOnMapLoadedCallback(callback);
    }

    @Override
    public void removeOnMapLongClickListener(TencentMap.OnMapLongClickListener listener) {
        if (mapLongClickListeners.remove(listener) && mapLongClickListeners.size() == 0) {
            tencentMapNavi.setOnMapLongClickListener(null);
        }
    }

    @Override
    public void removeOnMapPoiClickListener(TencentMap.OnMapPoiClickListener listener) {
        if (mapPoiClickListeners.remove(listener) && mapPoiClickListeners.size() == 0) {
            tencentMapNavi.setOnMapPoiClickListener(null);
        }
    }

    @Override
    public void removeOnMarkerClickListener(TencentMap.OnMarkerClickListener listener) {
        // Once cleared, the map no longer receives a consumed result from this class and applies
        // its default marker click handling.
        if (markerClickListeners.remove(listener) && markerClickListeners.size() == 0) {
            tencentMapNavi.setOnMarkerClickListener(null);
        }
    }

    @Override
    public void removeOnPolygonClickListener(TencentMap.OnPolygonClickListener listener) {
        if (polygonClickListeners.remove(listener) && polygonClickListeners.size() == 0) {
            tencentMapNavi.setOnPolygonClickListener(null);
        }
    }

    @Override
    public void removeOnPolylineClickListener(TencentMap.OnPolylineClickListener listener) {
        if (polylineClickListeners.remove(listener) && polylineClickListeners.size() == 0) {
            tencentMapNavi.setOnPolylineClickListener(null);
        }
    }

    @Override
    public void removeTencentMapGestureListener(TencentMapGestureListener listener) {
        if (tencentMapNavi != null) {
            tencentMapNavi.removeTencentMapGestureListener(listener);
        }
    }

    @Override
    public void setBuilding3dEffectEnable(boolean enable) {
        tencentMapNavi.setBuilding3dEffectEnable(enable);
    }

    @Override
    public void setCameraCenterProportion(float x, float y) {
        tencentMapNavi.setCameraCenterProportion(x, y);
    }

    @Override
    public void setIndoorEnabled(boolean enable) {
        tencentMapNavi.setIndoorEnabled(enable);
    }

    @Override
    public void setInfoWindowAdapter(TencentMap.InfoWindowAdapter adapter) {
        if (tencentMapNavi != null) {
            tencentMapNavi.setInfoWindowAdapter(adapter);
        }
    }

    /**
     * The flag is forwarded as the compass-hidden value, so true hides the compass.
     */
    @Override
    public void setLocationCompassHidden(boolean enabled) {
        if (tencentMapNavi != null) {
            tencentMapNavi.setLocationCompassHidden(enabled);
        }
    }

    @Override
    public void setMapCenterAndScale(float mapCenterX, float mapCenterY, float scale) {
        tencentMapNavi.setMapCenterAndScale(mapCenterX, mapCenterY, scale);
    }

    @Override
    public void setMyLocationEnable(boolean enable) {
        if (tencentMapNavi != null) {
            this.tencentMapNavi.setMyLocationEnabled(enable);
        }
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        if (tencentMapNavi != null) {
            this.tencentMapNavi.setMyLocationStyle(myLocationStyle);
        }
    }

    @Override
    public void setOptionalResourcePath(String resourcePath) {
        if (tencentMapNavi != null) {
            NavLog.d("setOptionalResourcePath", LogEvent.EnlargedMap, LogEvent.TencentMap);

            tencentMapNavi.setOptionalResourcePath(resourcePath);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (tencentMapNavi != null) {
            tencentMapNavi.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setPointToCenter(int x, int y) {
        if (tencentMapNavi != null) {
            tencentMapNavi.setPointToCenter(x, y);
        }
    }

    @Override
    public void setPoisEnabled(boolean enable) {
        tencentMapNavi.setPoisEnabled(enable);
    }

    @Override
    public void setTrafficEnabled(boolean enable) {
        tencentMapNavi.setTrafficEnabled(enable);
    }

    @Override
    public void showBuilding(boolean enable) {
        tencentMapNavi.showBuilding(enable);
    }

    /**
     * Three-argument form that also passes shouldSelfTranslate; unlike the two-argument overload
     * it is guarded against a missing navigation map.
     */
    @Override
    public void setCameraCenterProportion(float x, float y, boolean shouldSelfTranslate) {
        if (tencentMapNavi != null) {
            tencentMapNavi.setCameraCenterProportion(x, y, shouldSelfTranslate);
        }
    }

    /**
     * While set, clearAllOverlays does nothing until stopNavigating is called.
     */
    public void startNavigating() {
        this.navigating = true;
    }


    @Override
    public void setNavigatorViewport(int top, int left, int bottom, int right) {
        if (navigator != null && tencentMapNavi != null){
            navigator.setMapPadding(tencentMapNavi.getTencentMapHandle(), left,top,right,bottom);
        }


    }

    /**
     * The caller's duration sets the animation length, while the throttle window stays the fixed
     * 1000 ms; e.g. duration 300 at 400 ms after the mark waits 600 ms and then animates over 300
     * ms.
     */
    @Override
    public void animateCameraWithDuration(CameraUpdate cameraUpdate, long duration) {
        if (tencentMapNavi != null) {
            long sinceLastAnimateMs = System.currentTimeMillis() - lastAnimateTime;
            Log.d("NavigatorMapOperator", "animateCamera " + cameraUpdate + " | " + sinceLastAnimateMs + " | " + duration);
            mainHandler.removeCallbacksAndMessages(null);
            if (sinceLastAnimateMs < animationDurationMs && sinceLastAnimateMs > 0) {
                mainHandler.postDelayed(() -> {
                    tencentMapNavi.animateCamera(cameraUpdate, duration, null);
                }, animationDurationMs - sinceLastAnimateMs);
                return;
            }
            tencentMapNavi.animateCamera(cameraUpdate, duration, null);
        }
    }

    /**
     * With reset true, the style is applied and recorded. With reset false, it is applied only
     * while nothing has been recorded, and it is not recorded. Example: (5, false) applies 5 and
     * keeps -1; (7, true) records 7; a later (5, false) is ignored.
     */
    @Override
    public void applyMapStyle(int styleId, boolean reset) {
        if (tencentMapNavi != null) {
            if (reset) {
                mapStyleId = styleId;
                tencentMapNavi.setMapStyle(styleId);
            } else if (mapStyleId == -1) {
                tencentMapNavi.setMapStyle(styleId);
            }
        }
    }

    @Override
    public void markLastAnimateTime() {
        lastAnimateTime = System.currentTimeMillis();
    }

    /**
     * Must be called before setNavigatorViewport has any effect; passing null disables it again.
     */
    public void setNavigator(NavigatorX navigator) {
        this.navigator = navigator;
    }
}
