/*
 * Drives the plug-in as a host would and prints each reply instead of asserting: init, a trace
 * that waits for permission grants, a foreground notification, four location fixes, the stop, and
 * a query that opens the trail map. The permission loop answers, twice, whatever the manager last
 * requested. Time advances only through the main looper, one second per fix.
 */
package com.ba.tencentmap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the host: starts the app, calls the plug-in's JS methods with JSON and prints every
 * callback. Run: mvn -B test -Dtest=PluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        new AppProxy().onCreate(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Manager manager = new Manager();
        manager.mUniSDKInstance = new UniSDKInstance(activity);
        UniJSCallback print = data -> System.out.println("callback: " + JSON.toJSONString(data));

        manager.init(JSON.parseObject("{appKey:'demo-key',deviceId:'demo-device'}"), print);
        manager.beginTrace(JSON.parseObject("{serviceId:'demo',entityName:'bike',traceInterval:1,packInterval:3}"), print);
        for (int i = 0; i < 2; i++) {
            // The user allows what the plug-in asked for: location, then background location.
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            // new int[n] is all zeros, and zero is PERMISSION_GRANTED, so every requested
            // permission is reported as granted.
            manager.onRequestPermissionsResult(Manager.PERMISSION_CODE_LOCATION, asked, new int[asked.length]);
        }

        manager.startService(JSON.parseObject("{contentTitle:'Recording',contentText:'bike trip'}"), print);
        System.out.println("notifications shown: " + shadowOf(app.getSystemService(NotificationManager.class)).size());
        // The current time in seconds; the fixes are stamped start, start+1 and so on, so the
        // query window below covers them.
        long start = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 4; i++) {
            // The device moves north.
            Location location = new Location(LocationManager.GPS_PROVIDER);
            // Each fix is 0.001 degrees further north, which gives four distinct points from
            // 39.900 to 39.903.
            location.setLatitude(39.90 + i * 0.001);
            location.setLongitude(116.30);
            location.setTime((start + i) * 1000);
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        manager.endTrace(print);
        manager.stopService(print);
        // Printed again after stopService, to show the notification count before and after.
        System.out.println("notifications shown: " + shadowOf(app.getSystemService(NotificationManager.class)).size());

        // A 60 s window from start includes all four fixes; isShowTrace opens the trail map, whose
        // class name is printed next.
        manager.querier(JSON.parseObject("{serviceId:'demo',entityId:'bike',startTime:" + start
                + ",endTime:" + (start + 60) + ",isShowTrace:true,zoom:16}"), print);
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        manager.isLocationEnable(print);
    }
}
