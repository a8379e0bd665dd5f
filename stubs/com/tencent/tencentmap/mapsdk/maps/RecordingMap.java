// Stand-in for the map renderer SDK: the map behind a MapView. It draws nothing; it records what
// it is told (listeners, overlays, camera, style, padding, settings) so callers and tests can run.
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
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlayProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Records each map call in public fields instead of drawing. Each add method stores a new empty
 * overlay in one list, and only addPolyline keeps anything from its options (the points). Each
 * listener setter replaces the entry for its type. moveCamera, moveToNavPosition and
 * animateToNaviPosition all go through animateCamera with duration 0, ignoring rotation, skew and
 * the extra LatLng.
 */
public class RecordingMap implements TencentMapNavi {

    private static final AtomicLong handles = new AtomicLong();

    /** A handle of its own for each map. */
    public final long handle = handles.incrementAndGet();
    /** The one listener set for each listener type (null once cleared). */
    public final Map<Class<?>, Object> listeners = new HashMap<>();
    public final List<Object> overlays = new ArrayList<>();
    public final List<Object> gestureListeners = new ArrayList<>();
    public final List<Object> loadedCallbacks = new ArrayList<>();
    /** The length in ms of each camera change made, in order; 0 for a move. */
    public final List<Long> cameraChanges = new ArrayList<>();
    public CameraPosition cameraPosition;
    public int mapStyle;
    public int[] padding;
    public String optionalResourcePath;
    /** The switches and view settings the map was given, by the name of their setter. */
    public final Map<String, Object> settings = new HashMap<>();
    private final TencentMapContext mapContext = new TencentMapContext();
    private final Projection projection = new Projection();
    private final UiSettings uiSettings = new UiSettings();

    public <L> L listener(Class<L> type) {
        return type.cast(listeners.get(type));
    }

    private <T> T add(T overlay) {
        overlays.add(overlay);
        return overlay;
    }

    @Override
    public Circle addCircle(CircleOptions options) {
        return add(new Circle());
    }

    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return add(new GroundOverlay());
    }

    @Override
    public IntersectionOverlay addIntersectionEnlargeOverlay(IntersectionOverlayOptions options) {
        return add(new IntersectionOverlay());
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        return add(new Marker());
    }

    @Override
    public Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon());
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options.getPoints()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <L extends VectorOverlay> L addVectorOverlay(VectorOverlayProvider provider) {
        return (L) add(new VectorOverlay());
    }

    @Override
    public void clearAllOverlays() {
        overlays.clear();
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        listeners.put(OnCameraChangeListener.class, listener);
    }

    @Override
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        listeners.put(OnInfoWindowClickListener.class, listener);
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        listeners.put(OnMapClickListener.class, listener);
    }

    @Override
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        listeners.put(OnMapLongClickListener.class, listener);
    }

    @Override
    public void setOnMapPoiClickListener(OnMapPoiClickListener listener) {
        listeners.put(OnMapPoiClickListener.class, listener);
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        listeners.put(OnMarkerClickListener.class, listener);
    }

    @Override
    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        listeners.put(OnPolygonClickListener.class, listener);
    }

    @Override
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        listeners.put(OnPolylineClickListener.class, listener);
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        listeners.put(InfoWindowAdapter.class, adapter);
    }

    @Override
    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.add(callback);
    }

    @Override
    public void removeOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.remove(callback);
    }

    @Override
    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    @Override
    public void removeTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        animateCamera(cameraUpdate, 0, null);
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate, long duration, CancelableCallback callback) {
        cameraPosition = cameraUpdate.position;
        cameraChanges.add(duration);
    }

    @Override
    public void animateToNaviPosition(LatLng latLng, float zoom, float rotation, float skew, boolean animated) {
        animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 0, null);
    }

    @Override
    public void moveToNavPosition(CameraUpdate cameraUpdate, LatLng latLng) {
        moveCamera(cameraUpdate);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * This map holds no components.
     */
    @Override
    public <T extends TencentMapComponent.Component> T getMapComponent(Class<T> cls) {
        return null;
    }

    @Override
    public TencentMapContext getMapContext() {
        return mapContext;
    }

    @Override
    public Projection getProjection() {
        return projection;
    }

    @Override
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public long getTencentMapHandle() {
        return handle;
    }

    @Override
    public void setMapStyle(int styleId) {
        mapStyle = styleId;
    }

    @Override
    public void setOptionalResourcePath(String resourcePath) {
        optionalResourcePath = resourcePath;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    @Override
    public void setPointToCenter(int x, int y) {
        settings.put("setPointToCenter", new int[]{x, y});
    }

    @Override
    public void setCameraCenterProportion(float x, float y) {
        setCameraCenterProportion(x, y, false);
    }

    @Override
    public void setCameraCenterProportion(float x, float y, boolean shouldSelfTranslate) {
        settings.put("setCameraCenterProportion", new float[]{x, y, shouldSelfTranslate ? 1 : 0});
    }

    @Override
    public void setMapCenterAndScale(float mapCenterX, float mapCenterY, float scale) {
        settings.put("setMapCenterAndScale", new float[]{mapCenterX, mapCenterY, scale});
    }

    @Override
    public void setBuilding3dEffectEnable(boolean enable) {
        settings.put("setBuilding3dEffectEnable", enable);
    }

    @Override
    public void setIndoorEnabled(boolean enable) {
        settings.put("setIndoorEnabled", enable);
    }

    @Override
    public void setPoisEnabled(boolean enable) {
        settings.put("setPoisEnabled", enable);
    }

    @Override
    public void setTrafficEnabled(boolean enable) {
        settings.put("setTrafficEnabled", enable);
    }

    @Override
    public void showBuilding(boolean enable) {
        settings.put("showBuilding", enable);
    }

    @Override
    public void setMyLocationEnabled(boolean enable) {
        settings.put("setMyLocationEnabled", enable);
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle style) {
        settings.put("setMyLocationStyle", style);
    }

    @Override
    public void setLocationCompassHidden(boolean hidden) {
        settings.put("setLocationCompassHidden", hidden);
    }
}
