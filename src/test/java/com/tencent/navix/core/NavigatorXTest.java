/*
 * Drives NavigatorImpl under Robolectric through the public NavigatorZygote setup and checks what
 * reaches its observers, the NavigatorJNI.instance() object and the Android log. A Recorder turns
 * each observer callback into a short string, so most asserts compare event lists. Posted
 * callbacks run only when the main looper is idled, so each step that should notify observers is
 * followed by idle() before its assert. Each test starts with the SDK initialised and started with
 * privacy agreed, and teardown stops any session still running.
 */
package com.tencent.navix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam.TravelMode;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.core.jni.NavigatorJNI;
import com.tencent.navix.internal.NavigatorObserverAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigatorXTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests read fields of this object, such as the fusion handle, simulation settings, day-night
     * status and TTS mode, to see what the navigator set on it.
     */
    private final NavigatorJNI engine = NavigatorJNI.instance();
    private final Recorder recorder = new Recorder();
    /**
     * Set by navigate and by tests that build their own navigator, so tearDown can stop whatever
     * is left running.
     */
    private NavigatorX navigator;

    @Before
    public void setUp() {
        startSdk(true);
    }

    @After
    public void tearDown() {
        // Stopping here keeps a session left by a failed assert from running into the next test.
        if (navigator != null && navigator.isNavigating()) {
            navigator.stopNavigation();
        }
    }

    private void startSdk(boolean privacyAgreed) {
        // init must come before start; privacyAgreed lets a test rebuild the SDK with privacy
        // refused.
        NavigatorZygote.with(app).init(NavigatorConfig.builder().setUserAgreedPrivacy(privacyAgreed)
                .setDeviceId("test_device").setDeveloperKey("test_key").setDeviceModel("robolectric").build());
        NavigatorZygote.with(app).start();
    }

    private NavigatorX navigate(TravelMode mode) {
        navigator = new NavigatorImpl(mode);
        // The recorder is registered before the start so that the start events land in it.
        navigator.registerObserver(recorder);
        navigator.startNavigation("session_" + mode);
        // Observer callbacks are posted to the main looper and arrive only once it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return navigator;
    }

    /**
     * fail throws AssertionError, which is not a RuntimeException, so a missing exception fails
     * the test instead of being caught below.
     */
    private static void assertThrows(String message, Runnable run) {
        try {
            run.run();
            fail("no exception");
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /**
     * Counts the log entries under tag whose message contains text; tests compare the count before
     * and after a step.
     */
    private static int logCount(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void navigatorOfEachModeIsMadeOnlyAfterInitWithPrivacyAgreed() {
        // Passing nulls clears the context, so building a navigator must fail with the
        // not-initialized message.
        NavigatorContext.share().init(null, null);
        assertThrows("Navigator must be initialized first", () -> new NavigatorImpl(TravelMode.TravelModeDriving));
        // A restart with privacy refused moves the failure to the privacy check.
        startSdk(false);
        assertThrows("Navigator must be agreed user's privacy first", () -> new NavigatorImpl(TravelMode.TravelModeWalking));
        startSdk(true);
        for (TravelMode mode : TravelMode.values()) {
            // Once privacy is agreed, every TravelMode yields a navigator of that mode.
            assertEquals(mode, new NavigatorImpl(mode).travelMode);
        }
        assertEquals(app, NavigatorContext.share().getApplicationContext());
    }

    @Test
    public void sessionOfEachModeStartsOnceCarriesDeviceLocationsAndStops() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (TravelMode mode : TravelMode.values()) {
            // Cleared for each mode so the indexes below count from this session's start.
            recorder.events.clear();
            navigate(mode);
            // The first event is the day-night status from the clock: DAY for hours 6 to 18, so
            // 18:59 gives DAY and 19:00 gives NIGHT.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            String status = "status " + (hour >= 6 && hour < 19 ? "DAY" : "NIGHT");
            assertEquals("[" + status + ", start, tts 开始导航]", recorder.events.toString());
            assertTrue(navigator.isNavigating());
            assertTrue(engine.fusionLocationHandle != 0);

            // A second start while navigating is refused with code 1001 for session again and
            // leaves the first session running.
            navigator.startNavigation("again");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("fail again 1001", recorder.events.get(3));
            assertTrue(navigator.isNavigating());

            // A simulated GPS fix is expected to give a location event with its latitude,
            // longitude and time, then a data event, at indexes 4 and 5.
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(39.9);
            location.setLongitude(116.4);
            location.setTime(1000L);
            shadowOf(locationManager).simulateLocation(location);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[location 39.9,116.4 1000, data]", recorder.events.subList(4, 6).toString());

            navigator.stopNavigation();
            assertFalse(navigator.isNavigating());
            // After stop, a further fix must add nothing, so the last event is stop and the total
            // is 7: status, start, tts, fail, location, data, stop.
            shadowOf(locationManager).simulateLocation(location);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("stop", recorder.events.get(recorder.events.size() - 1));
            assertEquals(mode + " " + recorder.events, 7, recorder.events.size());
        }
    }

    @Test
    public void enabledSimulatorStartsSimulatedNavigationAndMissingReplayFileStartsNothing() throws Exception {
        // A one-line replay file whose path only the file replay type is expected to pass to the
        // engine.
        File replay = new File(app.getFilesDir(), "replay.log");
        try (FileWriter writer = new FileWriter(replay)) {
            writer.write("39.9,116.4\n");
        }
        for (SimulatorConfig.Type type : SimulatorConfig.Type.values()) {
            // Each simulator type gets a fresh navigator, with the simulator enabled before the
            // start.
            navigator = new NavigatorImpl(TravelMode.TravelModeRiding);
            navigator.registerObserver(recorder);
            navigator.simulator().enable(new SimulatorConfig(type, 60, replay));
            // Cleared after enable so only events of this start are checked; start is expected at
            // index 1, after one earlier event.
            recorder.events.clear();
            navigator.startNavigation("sim");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("start", recorder.events.get(1));
            assertTrue(engine.simulating);
            boolean fromFile = type == SimulatorConfig.Type.REPLAY_LOCATIONS_FROM_FILE;
            // File replay passes the file path and speed 0; the other types pass an empty path and
            // the configured 60, and only SIMULATE_LOCATIONS_ALONG_ROUTE sets route-only.
            assertEquals(fromFile ? replay.getAbsolutePath() : "", engine.replayFile);
            assertEquals(fromFile ? 0 : 60, engine.simulateSpeed);
            assertEquals(type == SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE, engine.simulateRouteOnly);
            navigator.stopNavigation();
        }

        // With a replay file that does not exist, start sends no event at all and leaves the
        // navigator stopped.
        navigator.simulator().enable(new SimulatorConfig(SimulatorConfig.Type.REPLAY_LOCATIONS_FROM_FILE, 0,
                new File(app.getFilesDir(), "missing.log")));
        recorder.events.clear();
        navigator.startNavigation("sim");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.events.isEmpty());
        assertFalse(navigator.isNavigating());
    }

    @Test
    public void rerouteAnswersPlanOfTheModeAndInvalidParametersSendNothing() {
        navigate(TravelMode.TravelModeDriving);
        recorder.events.clear();
        // The rerouting callbacks carry the reason given, and the plan type follows the travel
        // mode.
        navigator.reroute(new NavRerouteReqParam(1));
        assertEquals("[rerouting 1, rerouted 1 NavDriveRoutePlan]", recorder.events.toString());
        navigator.stopNavigation();

        navigate(TravelMode.TravelModeWalking);
        recorder.events.clear();
        navigator.reroute(new NavRerouteReqParam(2));
        // Walking reroutes give non-motor plans carrying their travel mode, which the Recorder
        // appends.
        assertEquals("[rerouting 2, rerouted 2 NavNonMotorRoutePlan TravelModeWalking]", recorder.events.toString());
        recorder.events.clear();
        // A negative reason is rejected, so no rerouting callback is sent.
        navigator.reroute(new NavRerouteReqParam(-1));
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void dayNightModeReachesObserversNavigatorAndEngine() {
        // A mode set before a simulated start, where no device location arrives, reaches the
        // engine once the session starts.
        navigator = new NavigatorImpl(TravelMode.TravelModeDriving);
        navigator.registerObserver(recorder);
        // Reset to 0 so that reading 1 below proves the NIGHT mode reached the engine; NIGHT maps
        // to 1 and DAY to 0.
        engine.dayNightStatus = 0;
        navigator.setDayNightMode(NavDayNightMode.NIGHT);
        navigator.simulator().enable(new SimulatorConfig(SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE, 60, null));
        recorder.events.clear();
        navigator.startNavigation("sim");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[status NIGHT, start, tts 开始导航]", recorder.events.toString());
        assertEquals(NavDayNightStatus.NIGHT, navigator.getNavDayNightStatus());
        assertEquals(NavDayNightMode.NIGHT, navigator.getNavDayNightMode());
        assertEquals(1, engine.dayNightStatus);

        recorder.events.clear();
        // Setting NIGHT again changes nothing and sends no event; only the switch to DAY reports a
        // status.
        navigator.setDayNightMode(NavDayNightMode.NIGHT);
        navigator.setDayNightMode(NavDayNightMode.DAY);
        assertEquals("[status DAY]", recorder.events.toString());
        assertEquals(NavDayNightStatus.DAY, navigator.getNavDayNightStatus());
        assertEquals(0, engine.dayNightStatus);
    }

    @Test
    public void ttsModeAndPromptsReachObserversEnginePlayerAndReports() {
        navigator = new NavigatorImpl(TravelMode.TravelModeDriving);
        navigator.registerObserver(recorder);
        // The mode change is reported at once, before any session, and CONCISE reaches the engine
        // as 1.
        navigator.setTTSMode(NavTTSMode.MODE_TTS_CONCISE);
        assertEquals("[tts mode MODE_TTS_CONCISE]", recorder.events.toString());
        assertEquals(1, engine.ttsMode);

        // Baseline count of TTS_PLAYER_NULL reports logged before this session.
        int reported = logCount("NavEvent", "TTS_PLAYER_NULL");
        // Starting plays the start prompt with no player set, which is reported once.
        navigate(TravelMode.TravelModeDriving);
        assertEquals(reported + 1, logCount("NavEvent", "TTS_PLAYER_NULL"));
        // The start prompt was play 1; these 29 repeats are plays 2 to 30 and add no report.
        for (int i = 0; i < 29; i++) {
            navigator.repeatTTS();
        }
        assertEquals(reported + 1, logCount("NavEvent", "TTS_PLAYER_NULL"));
        // Play 31 is reported again, 30 plays after the first report.
        navigator.repeatTTS();
        assertEquals(reported + 2, logCount("NavEvent", "TTS_PLAYER_NULL"));
        // Observers hear every play even with no player: 1 start prompt plus 30 repeats leave 31
        // entries once other events are dropped.
        recorder.events.removeIf(event -> !event.equals("tts 开始导航"));
        assertEquals(31, recorder.events.size());

        List<String> played = new ArrayList<>();
        // With a player set, repeatTTS plays the last prompt to it.
        navigator.setTTSPlayer(info -> played.add(info.getContent()));
        navigator.repeatTTS();
        assertEquals("[开始导航]", played.toString());
    }

    @Test
    public void driveRouteSearchEndsInAuthenticationError() {
        List<Object> results = new ArrayList<>();
        RoutePlanRequestCallback<NavDriveRoute> callback = (plan, error) -> {
            results.add(plan);
            results.add(error);
        };
        // The search is expected to end with a null plan and an AUTHENTICATION_ERROR given to the
        // callback once, and its message logged once under NavError.
        new DriveRoutePlanServiceImpl().searchRoute(() -> new NavDriveRoutePlan(null, null), callback);
        assertEquals(2, results.size());
        assertNull(results.get(0));
        NavError error = (NavError) results.get(1);
        assertEquals(NavError.Code.AUTHENTICATION_ERROR, error.getErrorCode());
        assertEquals("鉴权失败 2", error.getMessage());
        assertEquals(1, logCount("NavError", "鉴权失败 2"));

        // With a null callback the count of the message prefix stays at 1, so nothing more is
        // logged under NavError.
        new DriveRoutePlanServiceImpl().searchRoute(() -> new NavDriveRoutePlan(null, null), null);
        assertEquals(1, logCount("NavError", "鉴权失败"));
    }

    /**
     * Records what it receives as short strings.
     */
    static class Recorder extends NavigatorObserverAdapter {
        /**
         * Shared by every navigator in a test; tests clear it before the steps they check.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onDidStartNavigation() {
            events.add("start");
        }

        @Override
        public void onDidStartNavigationFail(String sessionId, NavNavigationStartFail reason) {
            events.add("fail " + sessionId + " " + reason.getCode());
        }

        @Override
        public void onDidStopNavigation() {
            events.add("stop");
        }

        @Override
        public void onNavLocationInfoUpdate(NavLocationInfo info) {
            events.add("location " + info.getLatitude() + "," + info.getLongitude() + " " + info.getTime());
        }

        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo dataInfo) {
            // Both data overloads record data, so drive and non-motor sessions give the same event
            // list.
            events.add("data");
        }

        @Override
        public void onNavDataInfoUpdate(NavNonMotorDataInfo dataInfo) {
            events.add("data");
        }

        @Override
        public void onStartRerouting(int reason) {
            events.add("rerouting " + reason);
        }

        @Override
        public void onRerouteDidSucceed(int reason, NavRoutePlan<?> plan) {
            // Non-motor plans add their travel mode so walking and riding plans can be told apart.
            events.add("rerouted " + reason + " " + plan.getClass().getSimpleName()
                    + (plan instanceof NavNonMotorRoutePlan ? " " + ((NavNonMotorRoutePlan) plan).getTravelMode() : ""));
        }

        @Override
        public void onPlayTTS(NavTTSInfo info) {
            events.add("tts " + info.getContent());
        }

        @Override
        public void onDayNightStatusChange(NavDayNightStatus status) {
            events.add("status " + status);
        }

        @Override
        public void onTtsModeChange(NavTTSMode mode) {
            events.add("tts mode " + mode);
        }
    }
}
