/*
 * Feeds engine callbacks straight into DriveNavigatorBridge and NonMotorNavigatorBridge and checks
 * what reaches the observers held in an ObserverRegistry. Public observers get converted API
 * models. Internal observers added with addInternalObserver get raw jce structs and every log id,
 * and are told before public ones. The Recorder keeps callback names and arguments in two parallel
 * lists, so each assert reads an argument by its event's index.
 */
package com.tencent.navix.core.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;

import com.tencent.navix.api.model.*;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.core.ObserverRegistry;
import com.tencent.navix.core.common.jce.navcore.*;
import com.tencent.navix.core.common.logevent.LogEventObserver;
import com.tencent.navix.core.enlarged.EnlargedMapObserver;
import com.tencent.navix.internal.NavigatorObserverAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NavigatorBridgeTest {

    /** Records each callback's name and argument, in order. */
    static class Recorder extends NavigatorObserverAdapter implements NavigatorLogObserver {
        final List<String> events = new ArrayList<>();
        final List<Object> args = new ArrayList<>();

        /**
         * events and args grow together, so args.get(i) is the argument of events.get(i).
         */
        void on(String event, Object arg) {
            events.add(event);
            args.add(arg);
        }

        @Override public void onDidStartNavigation() { on("start", null); }
        @Override public void onNavLocationInfoUpdate(NavLocationInfo info) { on("location", info); }
        @Override public void onNavDataInfoUpdate(NavDriveDataInfo info) { on("driveData", info); }
        @Override public void onNavDataInfoUpdate(NavNonMotorDataInfo info) { on("nonMotorData", info); }
        @Override public void onWillShowLaneGuide(NavLaneInfo info) { on("lane", info); }
        @Override public void onStartRerouting(int reason) { on("reroute", reason); }
        @Override public void onRerouteDidSucceed(int reason, NavRoutePlan<?> plan) { on("rerouted", plan); }
        @Override public void onShowEnlargedMap(NavEnlargedMapInfo info) { on("enlarged", info); }
        @Override public void onTrafficJamInfoUpdate(NavTrafficJamInfo info) { on("jam", info); }
        @Override public void onPlayTTS(NavTTSInfo info) { on("tts", info.getContent()); }
        @Override public void onNavLogEvent(int moduleId, String event, String message) { on("log", event + ":" + message); }
    }

    /** An SDK-internal observer: gets the raw engine data. */
    static class InternalRecorder implements InternalNavigatorObserver, LogEventObserver, EnlargedMapObserver {
        final List<Object> events = new ArrayList<>();
        /**
         * Must be set before dispatch; onDidStartNavigation reads it to tell whether the public
         * side was told first.
         */
        Recorder publicSide;

        @Override public void onDidStartNavigation() { events.add("public told before: " + !publicSide.events.isEmpty()); }
        @Override public void onLogEvent(int moduleId, int eventId, String message, String tag) { events.add(eventId); }
        @Override public void onLogEventValue(int moduleId, int eventId, int eventValue) { events.add(eventValue); }
        @Override public void onShowEnlargedMap(JCNavEnlargedMapInfo info) { events.add(info); }
        @Override public void onHideEnlargedMap(JCNavEnlargedMapInfo info) { }
    }

    /**
     * Static so engineData can fill both structs and each test can attach them to its own data
     * info.
     */
    private static JCNavLocationInfo location;
    private static JCNavRouteData routeData;

    /**
     * Sets longitude 116.4 and speed 12.5 on the location, and the given remaining distance and
     * time on the route data.
     */
    private static void engineData(int dist, int minutes) {
        location = new JCNavLocationInfo();
        location.lng_ = 116.4;
        location.speed_ = 12.5f;
        routeData = new JCNavRouteData();
        routeData.remain_distance_ = dist;
        routeData.remain_time_ = minutes;
    }

    @Test
    public void driveBridgeDispatchesConvertedModels() {
        ObserverRegistry registry = new ObserverRegistry();
        DriveNavigatorBridge bridge = new DriveNavigatorBridge(registry);
        Recorder observer = new Recorder();
        Recorder unregistered = new Recorder();
        InternalRecorder internal = new InternalRecorder();
        internal.publicSide = observer;
        registry.register(observer, null);
        registry.register(unregistered, null);
        // Registered and then unregistered, so it must receive nothing; this is checked at the
        // end.
        registry.unregister(unregistered);
        registry.addInternalObserver(internal);

        bridge.onDidStartNavigation();
        engineData(3200, 65);
        JCDriveNavDataInfo data = new JCDriveNavDataInfo();
        data.location_ = location;
        data.main_route_data_ = routeData;
        bridge.onNavDataInfoUpdate(data);
        // false means the internal observer ran before the public recorder got start.
        assertEquals("public told before: false", internal.events.get(0));
        // One data update yields two public callbacks: location, then drive data.
        assertEquals(List.of("start", "location", "driveData"), observer.events);
        assertEquals(116.4, ((NavLocationInfo) observer.args.get(1)).getLongitude(), 0);
        NavDriveRouteData main = ((NavDriveDataInfo) observer.args.get(2)).getMainRouteData();
        assertEquals(3200, main.getRemainingDist());
        assertEquals(65, main.getRemainingTime());

        // Lane guide: nothing without items, else one cell per item.
        JCLaneInfo lanes = new JCLaneInfo();
        bridge.onShowLaneGuide(lanes);
        assertEquals(3, observer.events.size());
        lanes.items_ = new ArrayList<>(List.of(new JCLaneItem(), new JCLaneItem(), new JCLaneItem()));
        bridge.onShowLaneGuide(lanes);
        NavLaneInfo lane = (NavLaneInfo) observer.args.get(3);
        assertEquals(3, lane.getLaneCount());
        // Lane items are expected side by side in 48 by 64 cells, so 3 items give a 144 by 64
        // bitmap.
        assertEquals(3 * 48, lane.getBitmap().getWidth());
        assertEquals(64, lane.getBitmap().getHeight());

        JCDriverRoutePlan plan = new JCDriverRoutePlan();
        plan.session_id_ = "s1";
        plan.drive_routes_ = new ArrayList<>(List.of(new JCDriveRoute(), new JCDriveRoute()));
        plan.drive_routes_.get(0).route_id_ = "main";
        bridge.onStartRerouting(RouteSearchReason.OffRoute);
        bridge.onRerouteSucceeded(RouteSearchReason.OffRoute, plan);
        // Index 4 holds the rerouting reason as its int value and index 5 the converted plan.
        assertEquals(RouteSearchReason.OffRoute.value(), observer.args.get(4));
        NavDriveRoutePlan rerouted = (NavDriveRoutePlan) observer.args.get(5);
        assertEquals("s1", rerouted.getNavSessionId());
        // The plan keeps its session id, and only the first route is marked main.
        assertTrue(rerouted.getRouteDatas().get(0).isMainRoute());
        assertFalse(rerouted.getRouteDatas().get(1).isMainRoute());

        // Enlarged map: public observers get the model, internal ones the raw struct.
        JCNavEnlargedMapInfo enlarged = new JCNavEnlargedMapInfo();
        enlarged.pattern_id_ = "p7";
        bridge.onShowEnlargedMap(enlarged);
        assertEquals("p7", ((NavEnlargedMapInfo) observer.args.get(6)).getPatternId());
        // The internal observer receives the very struct passed in.
        assertSame(enlarged, internal.events.get(1));

        // Clearing jam info reaches observers as a jam update with null info.
        bridge.onClearTrafficJamInfo();
        assertEquals("jam", observer.events.get(7));
        assertNull(observer.args.get(7));

        // Log events: internal observers get every id, public ones only ids LogEvent knows.
        bridge.onLogEvent(1, 999, "x", "t");
        bridge.onLogEvent(1, 2, "shown", "t");
        bridge.onLogEventValue(1, 2, 42);
        // Id 999 is unknown to LogEvent and value events go only to internal observers, so the
        // public side gains one log event, the 9th, with id 2 shown as EnlargedMap.
        assertEquals(9, observer.events.size());
        assertEquals("EnlargedMap:shown", observer.args.get(8));
        // Internal observers got all three: ids 999 and 2, then the value 42.
        assertEquals(List.of(999, 2, 42), internal.events.subList(2, 5));

        // TTS: with no player the prompt counts as played; with one, its answer is returned.
        JCNavTTSInfo tts = new JCNavTTSInfo();
        tts.content = "前方右转";
        // Each play also reaches observers, so the two plays become events 9 and 10.
        assertTrue(bridge.onPlayTTS(tts));
        List<String> played = new ArrayList<>();
        bridge.setTtsPlayer(info -> {
            played.add(info.getContent());
            return false;
        });
        // The player's false is returned to the engine.
        assertFalse(bridge.onPlayTTS(tts));
        assertEquals(List.of("前方右转"), played);
        assertEquals("前方右转", observer.args.get(10));

        assertTrue(unregistered.events.isEmpty());
    }

    @Test
    public void nonMotorBridgeCarriesTravelModeAndData() {
        ObserverRegistry registry = new ObserverRegistry();
        // The travel mode given here is expected on the non-motor plan the bridge reports.
        NonMotorNavigatorBridge bridge = new NonMotorNavigatorBridge(NavRouteReqParam.TravelMode.TravelModeRiding, registry);
        Recorder observer = new Recorder();
        registry.register(observer, null);

        engineData(850, 5);
        JCNonMotorNavDataInfo data = new JCNonMotorNavDataInfo();
        data.location_ = location;
        data.main_route_data_ = routeData;
        bridge.onNavDataInfoUpdate(data);
        JCNonMotorRoutePlan plan = new JCNonMotorRoutePlan();
        plan.routes_ = new ArrayList<>(List.of(new JCNonMotorRoute()));
        plan.routes_.get(0).distance_ = 850;
        bridge.onRerouteSucceeded(RouteSearchReason.Refresh, plan);

        // No rerouting start was sent, so location, data and the rerouted plan sit at indexes 0 to
        // 2.
        assertEquals(List.of("location", "nonMotorData", "rerouted"), observer.events);
        assertEquals(12.5f, ((NavLocationInfo) observer.args.get(0)).getSpeed(), 0);
        NavNonMotorRouteData main = ((NavNonMotorDataInfo) observer.args.get(1)).getMainRouteData();
        assertEquals(850, main.getRemainingDist());
        assertEquals(5, main.getRemainingTime());
        NavNonMotorRoutePlan rerouted = (NavNonMotorRoutePlan) observer.args.get(2);
        assertEquals(NavRouteReqParam.TravelMode.TravelModeRiding, rerouted.getTravelMode());
        assertEquals(850, rerouted.getRouteDatas().get(0).getDistance());
    }

    @Test
    public void observerWithLooperIsCalledOnIt() throws Exception {
        // A separate looper thread lets the test tell the callback's thread from its own.
        HandlerThread thread = new HandlerThread("observer-looper");
        thread.start();
        ObserverRegistry registry = new ObserverRegistry();
        CountDownLatch called = new CountDownLatch(1);
        Thread[] callThread = new Thread[1];
        registry.register(new NavigatorObserverAdapter() {
            @Override
            public void onDidStopNavigation() {
                callThread[0] = Thread.currentThread();
                called.countDown();
            }
        }, thread.getLooper());

        // Dispatch happens on the test thread; the registry is expected to post the call to the
        // observer's looper.
        new DriveNavigatorBridge(registry).onDidStopNavigation();

        // Waits up to 5 seconds for the posted call before checking which thread ran it.
        assertTrue(called.await(5, TimeUnit.SECONDS));
        assertSame(thread, callThread[0]);
        thread.quitSafely();
    }
}
