/*
 * Checks NavigatorMapOperator against a RecordingMap, which keeps what the operator did to it: the
 * listeners set on it, each camera change as its duration in milliseconds, overlays, style and
 * resource path. setUp pins the wall clock, then initialises and starts the SDK, then builds a
 * MapView and wraps its map in a fresh operator, in that order. Camera timing is checked by idling
 * the main looper for exact millisecond counts after markLastAnimateTime. The engine-facing test
 * reads what the NavigatorJNI singleton received.
 */
package com.tencent.navix.core.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.NavigatorImpl;
import com.tencent.navix.core.jni.FileFinderProviderJNI;
import com.tencent.navix.core.jni.NavigatorJNI;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.RecordingMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The operator's package is instrumented so its clock is Robolectric's: idling moves it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.navix.core.map")
public class NavigatorMapOperatorTest {

    private Context context;
    private RecordingMap map;
    private NavigatorMapOperator operator;

    @Before
    public void setUp() {
        // Pinning the clock gives every test the same starting time, so the millisecond offsets
        // used after markLastAnimateTime behave the same on each run.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
        context = RuntimeEnvironment.getApplication();
        NavigatorZygote.with(context).init(NavigatorConfig.builder().setUserAgreedPrivacy(true).setDeviceId("test").build());
        NavigatorZygote.with(context).start();
        // The cast holds only while MapView hands back a RecordingMap; the tests read its recorded
        // fields directly.
        map = (RecordingMap) new MapView(context).getMap();
        operator = new NavigatorMapOperator(map);
    }

    /**
     * The map holds a single listener per kind, here the one map.listener returns, and that
     * listener fans each event out to the operator's listeners in the order they were added. It
     * stays on the map until the operator has no listener of that kind left.
     */
    @Test
    public void listenersOfAKindShareOneBridgeOnTheMap() {
        List<String> events = new ArrayList<>();
        TencentMap.OnCameraChangeListener first = cameraListener("first", events);
        TencentMap.OnCameraChangeListener second = cameraListener("second", events);
        operator.addOnCameraChangeListener(first);
        operator.addOnCameraChangeListener(second);
        CameraPosition position = new CameraPosition(new LatLng(39.9, 116.4), 15);
        map.listener(TencentMap.OnCameraChangeListener.class).onCameraChange(position);
        map.listener(TencentMap.OnCameraChangeListener.class).onCameraChangeFinished(position);
        assertEquals(Arrays.asList("first change", "second change", "first finished", "second finished"), events);

        events.clear();
        operator.removeOnCameraChangeListener(first);
        map.listener(TencentMap.OnCameraChangeListener.class).onCameraChangeFinished(position);
        assertEquals(Collections.singletonList("second finished"), events);
        // Removing a listener that is already gone changes nothing, and the bridge stays because
        // second is still registered.
        operator.removeOnCameraChangeListener(first);
        assertNotNull(map.listener(TencentMap.OnCameraChangeListener.class));
        operator.removeOnCameraChangeListener(second);
        // Once the last camera listener is removed, the map has no camera listener at all.
        assertNull(map.listener(TencentMap.OnCameraChangeListener.class));

        List<LatLng> clicks = new ArrayList<>();
        TencentMap.OnMapClickListener click = clicks::add;
        operator.addOnMapClickListener(click);
        // This adds a second listener, so one map click is recorded twice. Removing click
        // afterwards still leaves a listener on the map.
        operator.addOnMapClickListener(clicks::add);
        map.listener(TencentMap.OnMapClickListener.class).onMapClick(position.target);
        assertEquals(Arrays.asList(position.target, position.target), clicks);
        operator.removeOnMapClickListener(click);
        assertNotNull(map.listener(TencentMap.OnMapClickListener.class));
    }

    /**
     * Marker listeners are asked in the order they were added. The first to return true ends the
     * chain and its true is the result, and if none returns true every listener is asked and the
     * answer is false.
     */
    @Test
    public void markerClickStopsAtTheFirstListenerThatConsumesIt() {
        Marker marker = operator.addMarker(new MarkerOptions());
        List<String> calls = new ArrayList<>();
        // ArrayList.add returns true, so this listener records "a" and then declines.
        operator.addOnMarkerClickListener(m -> !calls.add("a"));
        // This consumes the click only for the marker added above.
        operator.addOnMarkerClickListener(m -> calls.add("b") && m == marker);
        operator.addOnMarkerClickListener(m -> !calls.add("c"));
        assertTrue(map.listener(TencentMap.OnMarkerClickListener.class).onMarkerClick(marker));
        assertEquals(Arrays.asList("a", "b"), calls);

        calls.clear();
        // A new Marker is not that marker, so b declines too and c is reached.
        assertFalse(map.listener(TencentMap.OnMarkerClickListener.class).onMarkerClick(new Marker()));
        assertEquals(Arrays.asList("a", "b", "c"), calls);
    }

    /**
     * Worked timing: with the mark at T and the call at T+300, the camera update waits until
     * T+1000, which is 700 ms later. 699 ms is not enough and one more fires it. animateCamera
     * records 1000, animateCameraWithDuration records its own duration, and moveCamera records 0.
     */
    @Test
    public void cameraCallsWithinASecondOfTheMarkWaitForItsEnd() {
        CameraUpdate a = CameraUpdateFactory.newLatLngZoom(new LatLng(1, 1), 10);
        CameraUpdate b = CameraUpdateFactory.newLatLngZoom(new LatLng(2, 2), 12);
        operator.markLastAnimateTime();
        idle(300);
        operator.animateCamera(a);
        idle(699);
        assertTrue(map.cameraChanges.isEmpty());
        idle(1);
        assertEquals(Collections.singletonList(1000L), map.cameraChanges);
        // Latitude 1 shows that update a, not some other update, reached the map.
        assertEquals(1, map.cameraPosition.target.latitude, 0);

        operator.markLastAnimateTime();
        idle(100);
        // Mark at T and call at T+100, so the update is held for 900 ms: 899 ms leave one entry
        // and the next ms adds 250.
        operator.animateCameraWithDuration(b, 250);
        idle(899);
        assertEquals(1, map.cameraChanges.size());
        idle(1);
        assertEquals(Arrays.asList(1000L, 250L), map.cameraChanges);

        // a later call drops the pending one
        operator.markLastAnimateTime();
        idle(100);
        operator.animateCamera(b);
        idle(100);
        operator.moveCamera(a);
        idle(1000);
        // Only the moveCamera entry (0) is added, and latitude 1 confirms a replaced the pending
        // b.
        assertEquals(Arrays.asList(1000L, 250L, 0L), map.cameraChanges);
        assertEquals(1, map.cameraPosition.target.latitude, 0);

        // outside the window: at once
        operator.markLastAnimateTime();
        // A call exactly 1000 ms after the mark already counts as outside the window: all three
        // calls below reach the map with no idling.
        idle(1000);
        operator.moveCamera(b);
        operator.animateCamera(a);
        operator.animateCameraWithDuration(b, 400);
        assertEquals(Arrays.asList(1000L, 250L, 0L, 0L, 1000L, 400L), map.cameraChanges);
    }

    @Test
    public void overlaysStayWhileNavigating() {
        // Uses a one-point polyline so there is an overlay for clearAllOverlays to act on.
        Polyline line = operator.addPolyline(new PolylineOptions().addAll(Collections.singletonList(new LatLng(1, 2))));
        operator.startNavigating();
        operator.clearAllOverlays();
        assertEquals(Collections.singletonList(line), map.overlays);
        operator.stopNavigating();
        operator.clearAllOverlays();
        assertTrue(map.overlays.isEmpty());
    }

    /**
     * Trace: 2 and 3, both applied with false, take effect. 5 with true takes effect, 7 with false
     * is then ignored and the map keeps 5, and 8 with true takes effect again.
     */
    @Test
    public void mapStyleHoldsAfterAReset() {
        operator.applyMapStyle(2, false);
        assertEquals(2, map.mapStyle);
        operator.applyMapStyle(3, false);
        assertEquals(3, map.mapStyle);
        operator.applyMapStyle(5, true);
        assertEquals(5, map.mapStyle);
        operator.applyMapStyle(7, false);
        assertEquals(5, map.mapStyle);
        operator.applyMapStyle(8, true);
        assertEquals(8, map.mapStyle);
    }

    @Test
    public void viewportReachesTheEngineAsMapPadding() {
        // The engine is a shared singleton, so its padding is cleared first; otherwise a value
        // left by another test could hide a call that did or did not happen.
        NavigatorJNI engine = NavigatorJNI.instance();
        engine.mapPadding = null;
        operator.setNavigatorViewport(10, 20, 30, 40);
        // With no navigator set, the viewport does not reach the engine.
        assertNull(engine.mapPadding);

        operator.setNavigator(new NavigatorImpl(NavRouteReqParam.TravelMode.TravelModeDriving));
        operator.setNavigatorViewport(10, 20, 30, 40);
        assertEquals(map.getTencentMapHandle(), engine.mapId);
        // The padding reaches the engine with each pair swapped: arguments 10, 20, 30, 40 arrive
        // as 20, 10, 40, 30, keyed by the map's handle.
        assertArrayEquals(new float[]{20, 10, 40, 30}, engine.mapPadding, 0);
    }

    /**
     * Over a map that is not the recording one, each getter and adder returns null and the calls
     * below must not reach the map: moveCamera or addPolyline would throw. The camera calls come
     * 100 ms after the mark, inside the one-second window.
     */
    @Test
    public void aMapWithoutNavigationCallsIsLeftAlone() {
        TencentMap plain = new TencentMap() {
            public void moveCamera(CameraUpdate cameraUpdate) {
                throw new AssertionError();
            }

            public Polyline addPolyline(PolylineOptions polylineOptions) {
                throw new AssertionError();
            }
        };
        NavigatorMapOperator plainOperator = new NavigatorMapOperator(plain);
        plainOperator.setNavigator(new NavigatorImpl(NavRouteReqParam.TravelMode.TravelModeDriving));
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(1, 1), 10);
        assertNull(plainOperator.addMarker(new MarkerOptions()));
        assertNull(plainOperator.addPolyline(new PolylineOptions()));
        assertNull(plainOperator.addIntersectionEnlargeOverlay(null));
        assertNull(plainOperator.addVectorOverlay(null));
        assertNull(plainOperator.getCameraPosition());
        assertNull(plainOperator.getMapContext());
        assertNull(plainOperator.getProjection());
        assertNull(plainOperator.getMapComponent(null));
        plainOperator.markLastAnimateTime();
        idle(100);
        plainOperator.animateCamera(update);
        plainOperator.animateCameraWithDuration(update, 10);
        plainOperator.moveCamera(update);
        plainOperator.moveToNavPosition(update, null);
        plainOperator.animateToNaviPosition(null, 1, 0, 0, true);
        plainOperator.clearAllOverlays();
        plainOperator.applyMapStyle(1, true);
        plainOperator.setPadding(1, 2, 3, 4);
        plainOperator.setNavigatorViewport(1, 2, 3, 4);
        // The main looper must still be idle after all those calls.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void constructorPointsTheMapAtTheJunctionStyleFolder() {
        // The constructor points the map at a JunctionStyle folder under the engine's data
        // directory, creates that folder, and the folder lies inside the app's files directory.
        File folder = new File(FileFinderProviderJNI.InvokeGetDataDir(), "JunctionStyle");
        assertEquals(folder.getPath(), map.optionalResourcePath);
        assertTrue(folder.isDirectory());
        assertTrue(folder.getPath().startsWith(context.getFilesDir().getPath()));
    }

    /**
     * Builds a camera listener that logs "<name> change" and "<name> finished", so the event order
     * across listeners can be compared as one list.
     */
    private static TencentMap.OnCameraChangeListener cameraListener(String name, List<String> events) {
        return new TencentMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition position) {
                events.add(name + " change");
            }

            public void onCameraChangeFinished(CameraPosition position) {
                events.add(name + " finished");
            }
        };
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due on the way.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
