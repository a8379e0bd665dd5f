/*
 * Robolectric tests of the plug-in manager's JS-facing methods: each test calls a method with JSON
 * and a callback that records every reply, then checks those replies together with what the
 * shadows show of permission requests, started activities, notifications and the trail map. Time
 * passes only when the main looper is idled, so the sampling and upload intervals run
 * deterministically. Location fixes are injected through the shadow location manager. setUp gives
 * every test a fresh manager bound to a new activity, while grants and settings are made on the
 * shared application before the calls that read them.
 */
package com.ba.tencentmap;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ba.tencentmap.ui.TrailOverlayActivity;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.NavigatorImpl;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.RecordingMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    /**
     * The first batch requested when missing; order matters because the request is compared
     * element by element with assertArrayEquals.
     */
    private static final String[] FOREGROUND = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION,
            FOREGROUND_SERVICE, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};
    /**
     * Requested in a second step, only after the first batch is granted.
     */
    private static final String[] BACKGROUND = {ACCESS_BACKGROUND_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    /** What the host hands to JS: each callback's data as JSON. */
    private final List<JSONObject> events = new ArrayList<>();
    /**
     * Serialising and reparsing turns whatever the manager passes into a JSONObject, so every test
     * reads replies the same way.
     */
    private final UniJSCallback callback = data -> events.add(JSON.parseObject(JSON.toJSONString(data)));
    private Activity activity;
    private Manager manager;

    @Before
    public void setUp() {
        // The activity is built to the resumed state; the tests read the manager's permission
        // requests and started activities from its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new Manager();
        manager.mUniSDKInstance = new UniSDKInstance(activity);
    }

    private static JSONObject json(String text) {
        return JSON.parseObject(text);
    }

    private List<String> actions() {
        // Replies without an action field, such as init's direct answer, map to null and keep
        // their place in the list.
        return events.stream().map(e -> e.getString("action")).collect(Collectors.toList());
    }

    private void assertResult(boolean ok, String msg, JSONObject result) {
        assertEquals(ok, result.getBoolean("ok"));
        // Prefix match, so extra detail after the message does not fail the check; the actual
        // message becomes the failure text.
        assertTrue(result.getString("msg"), result.getString("msg").startsWith(msg));
    }

    /** Every permission granted, init, then beginTrace: a point a second, uploads every 5 s, 2 cached. */
    private void startTrace(String entityName) {
        // Granting both sets first lets beginTrace start at once, without a permission round.
        shadowOf(app).grantPermissions(FOREGROUND);
        shadowOf(app).grantPermissions(BACKGROUND);
        manager.init(json("{appKey:'key'}"), callback);
        manager.beginTrace(json("{serviceId:'svc',entityName:'" + entityName
                + "',traceInterval:1,packInterval:5,maxCacheCount:2}"), callback);
    }

    /** The device reports a location at the given second, then one second passes. */
    private void report(double lat, double lng, long second) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Location time is in milliseconds, so second 1001 becomes 1001000 and comes back as time
        // 1001 in the cache event.
        location.setTime(second * 1000);
        // Stamping the fix with the current elapsed clock makes it count as a current fix.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // One second of looper time runs whatever was scheduled in that second, so each report
        // advances the clock by exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private RecordingMap openTrail(Intent intent) {
        // Starts the trail activity from the intent the manager produced, so the map shows only
        // what that intent carries.
        TrailOverlayActivity trail = Robolectric.buildActivity(TrailOverlayActivity.class, intent).setup().get();
        ViewGroup content = trail.findViewById(android.R.id.content);
        // Here the MapView is the content view's first child, and its map is a RecordingMap that
        // keeps the camera position and the added overlays.
        return (RecordingMap) ((MapView) content.getChildAt(0)).getMap();
    }

    private List<Double> latitudes(Object polyline) {
        // Latitudes in drawing order, enough to check both which points are drawn and in what
        // order.
        return ((Polyline) polyline).getPoints().stream().map(p -> p.latitude).collect(Collectors.toList());
    }

    @Test
    public void appStartStartsMapAndNavigationSdks() {
        // Expects app start to store the application, start the map SDK and set up the navigation
        // context with privacy agreed and a fixed device id.
        new AppProxy().onCreate(app);

        assertSame(app, AppProxy.getApplication());
        assertTrue(TencentMapInitializer.isStarted());
        assertTrue(NavigatorContext.share().getConfig().isUserAgreedPrivacy());
        assertEquals("develop_custom_id_123456", NavigatorContext.share().getConfig().getDeviceId());
        assertNotNull(NavigatorContext.share().getBizContext());
        assertNotNull(new NavigatorImpl(NavRouteReqParam.TravelMode.TravelModeDriving));
    }

    @Test
    public void initAnswersCodeMsgSuidAndRefusesEmptyAppKey() {
        manager.init(json("{appKey:'key',deviceId:'dev',secretKey:'secret'}"), callback);
        // An empty appKey is expected to be refused with a nonzero code and no suid.
        manager.init(json("{appKey:''}"), callback);

        assertEquals(asList(0, "success"), asList(events.get(0).getInteger("code"), events.get(0).getString("msg")));
        assertFalse(events.get(0).getString("suid").isEmpty());
        assertNotEquals(0, events.get(1).getIntValue("code"));
        assertNull(events.get(1).getString("suid"));
    }

    @Test
    public void beginTraceReportsStartCachedUploadedAndEvictedPoints() {
        startTrace("car1");
        // The null is init's reply; entity creation and trace start follow in that order.
        assertEquals(asList(null, "onEntityVerified", "onTraceDidStart"), actions());
        JSONObject created = events.get(1).getJSONObject("entityCreateResult").getJSONObject("result");
        assertEquals(asList("svc", "car1", "car1"), asList(created.getString("serviceId"),
                created.getString("entityId"), created.getString("entityName")));

        events.clear();
        report(39.90, 116.30, 1000);
        report(39.91, 116.31, 1001);
        // Three points against a cache of two: all three are precached and the third pushes one
        // out, hence one evicted event with count=1.
        report(39.92, 116.32, 1002);
        assertEquals(asList("onTracePointPreCache", "onTracePointPreCache", "onTracePointPreCache",
                "onTracePointEvicted"), actions());
        // Index 1 is the second report; lat, lon and time in seconds are expected back unchanged.
        assertEquals(39.91, events.get(1).getDoubleValue("lat"), 1e-9);
        assertEquals(116.31, events.get(1).getDoubleValue("lon"), 1e-9);
        assertEquals(1001, events.get(1).getLongValue("time"));
        assertTrue(events.get(3).getString("evictedInfo").contains("count=1"));

        events.clear();
        // startTrace ran at time 0 and the three reports idled 3 s; 2 s more reach the 5 s pack
        // interval, and the upload carries the two points still cached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(asList("onTracePointRefluxed"), actions());
        assertTrue(events.get(0).getString("refluxResult").contains("count=2"));
    }

    @Test
    public void beginTraceWaitsForPermissionsAndReportsDenial() {
        manager.init(json("{appKey:'key'}"), callback);
        events.clear();
        manager.beginTrace(json("{serviceId:'svc',entityName:'car2'}"), callback);
        // Nothing is granted yet, so beginTrace asks for the foreground batch and sends no reply
        // until the result arrives.
        assertArrayEquals(FOREGROUND, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(events.isEmpty());

        // location granted but storage refused: a denial, not another request
        manager.onRequestPermissionsResult(1, FOREGROUND, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED,
                PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED});
        // One refusal in the batch ends the attempt with an error instead of a second request.
        assertResult(false, "error permission", events.get(0));
        events.clear();

        // Granted on the application too, so its permission state matches the result array below.
        shadowOf(app).grantPermissions(FOREGROUND);
        manager.onRequestPermissionsResult(1, FOREGROUND, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED,
                PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        // With the foreground batch granted, background location is requested next, still without
        // a reply.
        assertArrayEquals(BACKGROUND, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(events.isEmpty());

        manager.onRequestPermissionsResult(1, BACKGROUND, new int[]{PERMISSION_DENIED});
        assertResult(false, "error permission", events.get(0));
        // The denial reply reports the failed step through data.granted.
        assertFalse(events.get(0).getJSONObject("data").getBoolean("granted"));

        events.clear();
        shadowOf(app).grantPermissions(BACKGROUND);
        manager.onRequestPermissionsResult(1, BACKGROUND, new int[]{PERMISSION_GRANTED});
        // Once background is granted, the trace starts with the same two events as when everything
        // was granted up front.
        assertEquals(asList("onEntityVerified", "onTraceDidStart"), actions());
    }

    @Test
    public void backPermissionFalseSkipsBackgroundRequest() {
        shadowOf(app).grantPermissions(FOREGROUND);
        manager.init(json("{appKey:'key'}"), callback);
        events.clear();
        manager.beginTrace(json("{serviceId:'svc',entityName:'car3',backPermission:false}"), callback);

        // There is no request at all: foreground was already granted, and backPermission false
        // skips the background step.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(asList("onEntityVerified", "onTraceDidStart"), actions());
    }

    @Test
    public void endTraceUploadsAndStopsThenQuerierAnswersFromStore() {
        startTrace("car4");
        report(39.90, 116.30, 2000);
        report(39.91, 116.31, 2001);
        List<JSONObject> ended = new ArrayList<>();
        // A separate list keeps endTrace's direct reply apart from the trace events.
        manager.endTrace(data -> ended.add((JSONObject) data));
        assertResult(true, "success", ended.get(0));
        List<String> actions = actions();
        // Cached points are uploaded before the stop event, so they reach the store that querier
        // reads.
        assertEquals(asList("onTracePointRefluxed", "onTraceDidStop"), actions.subList(actions.size() - 2, actions.size()));

        events.clear();
        // The window 2001..2100 keeps only the 2001 point, so the 2000 point falls outside; the
        // next query, with another serviceId, finds nothing.
        manager.querier(json("{serviceId:'svc',entityId:'car4',startTime:2001,endTime:2100}"), callback);
        manager.querier(json("{serviceId:'other',entityId:'car4',startTime:0,endTime:3000}"), callback);
        assertEquals(asList("onQueryResult", "onQueryResult"), actions());
        JSONArray points = events.get(0).getJSONObject("result").getJSONObject("result").getJSONArray("points");
        assertEquals(1, points.size());
        assertEquals(39.91, points.getJSONObject(0).getDoubleValue("lat"), 1e-9);
        assertTrue(events.get(1).getJSONObject("result").getJSONObject("result").getJSONArray("points").isEmpty());
        // Without isShowTrace, no trail map is opened.
        assertNull(shadowOf(activity).getNextStartedActivity());

        events.clear();
        manager.querier(json("{serviceId:'svc',entityId:'car4',startTime:2000,endTime:2001,"
                + "isShowTrace:true,centerLat:39.9,centerLng:116.3,zoom:15}"), callback);
        assertEquals("onQueryResult", events.get(0).getString("action"));
        assertResult(true, "success", events.get(1));
        RecordingMap map = openTrail(shadowOf(activity).getNextStartedActivity());
        assertEquals(15, map.cameraPosition.zoom, 0);
        // The window 2000..2001 includes both ends, so both points are drawn.
        assertEquals(asList(39.90, 39.91), latitudes(map.overlays.get(0)));
    }

    @Test
    public void showTraceOpensTrailMapWithOnePolyline() {
        // Expects the camera at the given center and zoom, and the three points as one polyline in
        // the given order.
        manager.showTrace(json("{points:[{lat:39.90,lng:116.30},{lat:39.91,lng:116.31},"
                + "{lat:39.92,lng:116.33}],interval:10,centerLat:39.91,centerLng:116.31,zoom:14}"), callback);
        assertResult(true, "success", events.get(0));
        RecordingMap map = openTrail(shadowOf(activity).getNextStartedActivity());
        assertEquals(39.91, map.cameraPosition.target.latitude, 1e-9);
        assertEquals(116.31, map.cameraPosition.target.longitude, 1e-9);
        assertEquals(14, map.cameraPosition.zoom, 0);
        assertEquals(1, map.overlays.size());
        assertEquals(asList(39.90, 39.91, 39.92), latitudes(map.overlays.get(0)));

        // With no fields, the trail opens at the manager's default center and zoom and draws
        // nothing.
        manager.showTrace(json("{}"), callback);
        map = openTrail(shadowOf(activity).getNextStartedActivity());
        assertEquals(39.942117, map.cameraPosition.target.latitude, 1e-9);
        assertEquals(11, map.cameraPosition.zoom, 0);
        assertTrue(map.overlays.isEmpty());

    }

    @Test
    public void startAndStopServicePostAndRemoveTheNotification() {
        // Both are refused while no trace is running.
        manager.startService(json("{}"), callback);
        manager.stopService(callback);
        assertResult(false, "error", events.get(0));
        assertResult(false, "error", events.get(1));

        startTrace("car5");
        events.clear();
        manager.startService(json("{contentTitle:'Trip',contentText:'Recording'}"), callback);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Trip", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Recording", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        manager.stopService(callback);
        // stopService removes the one notification; on success neither call sends a reply.
        assertEquals(0, notifications.size());
        assertTrue(events.isEmpty());
    }

    @Test
    public void goSettingOpensLocationSettingsAndIsLocationEnableReadsGps() {
        // Expected to open the system location-source settings screen and reply success.
        manager.goSetting(callback);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertResult(true, "success", events.get(0));

        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The answers follow the GPS provider's enabled flag at the time of each call.
        manager.isLocationEnable(callback);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.isLocationEnable(callback);
        assertFalse(events.get(1).getJSONObject("data").getBoolean("isLocationEnable"));
        assertTrue(events.get(2).getJSONObject("data").getBoolean("isLocationEnable"));
    }

    @Test
    public void developerOptionsOrUsbDebuggingRefuseEveryCheckedMethod() {
        shadowOf(app).grantPermissions(FOREGROUND);
        shadowOf(app).grantPermissions(BACKGROUND);
        for (String setting : new String[]{Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, Settings.Global.ADB_ENABLED}) {
            // Only one of the two settings is on in each pass; it is reset at the end of the loop,
            // so the next pass checks the other alone.
            Settings.Secure.putInt(app.getContentResolver(), setting, 1);
            events.clear();
            manager.init(json("{appKey:'key'}"), callback);
            manager.beginTrace(json("{serviceId:'svc',entityName:'car9'}"), callback);
            manager.endTrace(callback);
            manager.querier(json("{}"), callback);
            manager.showTrace(json("{}"), callback);
            manager.startService(json("{}"), callback);
            manager.stopService(callback);
            // Seven calls, seven replies: each checked method refuses once and sends nothing else.
            assertEquals(7, events.size());
            for (JSONObject event : events) assertResult(false, "error developer options", event);
            // The refusal comes before any work, so no settings or trail screen is opened.
            assertNull(shadowOf(activity).getNextStartedActivity());
            Settings.Secure.putInt(app.getContentResolver(), setting, 0);
        }
    }
}
