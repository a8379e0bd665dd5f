/*
 * Runs as a JUnit test under Robolectric but asserts nothing: its results are the printed observer
 * callbacks and the two isNavigating lines. The SDK is initialised and started before the
 * navigator is built, and the simulator is enabled before navigation starts.
 */
package com.tencent.navix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.core.NavigatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Library example, run by {@code mvn -B test -Dtest=NavigationExample}: starts the SDK, makes a
 * driving navigator, starts a simulated navigation and prints what its observer receives.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // init takes the whole configuration, and start is called only after it.
        NavigatorZygote.with(app).init(NavigatorConfig.builder()
                .setUserAgreedPrivacy(true)
                .setDeviceId("example_device")
                .setDeveloperKey("YOUR_DEVELOPER_KEY")
                .setDeviceModel("example")
                .build());
        NavigatorZygote.with(app).start();

        Navigator navigator = new NavigatorImpl(NavRouteReqParam.TravelMode.TravelModeDriving);
        // Only three callbacks are overridden, and each one prints a line so the order of events
        // shows in the test output.
        navigator.registerObserver(new NavigatorDriveObserver() {
            @Override
            public void onDidStartNavigation() {
                System.out.println("observer: onDidStartNavigation");
            }

            @Override
            public void onPlayTTS(NavTTSInfo ttsInfo) {
                System.out.println("observer: onPlayTTS " + ttsInfo.getContent());
            }

            @Override
            public void onDidStopNavigation() {
                System.out.println("observer: onDidStopNavigation");
            }
        });
        // Simulation is enabled before startNavigation, so the session that starts runs on
        // simulated locations along the route.
        navigator.simulator().enable(new SimulatorConfig(SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE, 60, null));
        navigator.startNavigation("example_session");
        // Runs the main looper's pending tasks, so callbacks queued on the main thread are
        // delivered before the state is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("navigating: " + navigator.isNavigating());
        // Stopping is followed by a second print, so the output shows the state on both sides of
        // the stop.
        navigator.stopNavigation();
        System.out.println("navigating: " + navigator.isNavigating());
    }
}
