/*
 * Checks NavBottomView on its own: setUp builds the view with a callback that logs each action
 * into calls, and each test drives the view through its update methods and clicks. The test then
 * reads the view's child views directly. Countdowns are timed by idling Robolectric's main looper.
 * The theme test routes a navigator's day/night status into the view through an observer.
 */
package com.tencent.navix.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.core.NavigatorImpl;
import com.tencent.navix.internal.NavigatorObserverAdapter;
import com.tencent.navix.publish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavBottomViewTest {

    /**
     * JUnit makes a new instance for each test, so this log starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    private NavBottomView view;

    @Before
    public void setUp() {
        view = new NavBottomView(RuntimeEnvironment.getApplication());
        view.setActionCallback(new NavBottomView.NavActionCallback() {
            @Override
            public void onExitConfirmed() {
                calls.add("exit");
            }

            @Override
            public void onSettingsClicked() {
                calls.add("settings");
            }

            @Override
            public void onRecommendSelected(String recommendRouteId) {
                calls.add("recommend " + recommendRouteId);
            }
        });
    }

    /**
     * Builds the arrival text expected for 65 minutes after nowMs, with the hour on a 24-hour
     * clock and zero-padded minutes; for example, 13:20 gives "预计 14:25 到达".
     */
    private static String arrival(long nowMs) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(nowMs + 65 * 60 * 1000L);
        return String.format("预计 %d:%02d 到达", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * The two texts are joined with "|", so a bare "|" means both are empty.
     */
    private String texts() {
        return view.distanceText.getText() + "|" + view.timeText.getText();
    }

    @Test
    public void showsRemainingDistanceAndTime() {
        // The clock is read before and after the update, so the check passes even if a minute
        // boundary falls between the view's reading and the test's.
        long before = System.currentTimeMillis();
        // 3200 shows as "3.2公里" with one decimal place and 65 as "1小时5分". The same 65 minutes set
        // the arrival time.
        view.onNavDataInfoUpdate(new NavDriveDataInfo(new NavDriveRouteData("r1", 3200, 65)));
        long after = System.currentTimeMillis();
        assertEquals("3.2公里 1小时5分", view.distanceText.getText().toString());
        String time = view.timeText.getText().toString();
        assertTrue(time, time.equals(arrival(before)) || time.equals(arrival(after)));

        // 850 stays in metres, and 5 minutes shows with no hour part.
        view.onNavDataInfoUpdate(new NavDriveDataInfo(new NavDriveRouteData("r1", 850, 5)));
        assertEquals("850米 5分", view.distanceText.getText().toString());

        // Non-motor data is formatted exactly like drive data.
        view.onNavDataInfoUpdate(new NavNonMotorDataInfo(new NavNonMotorRouteData("r2", 3200, 65)));
        assertEquals("3.2公里 1小时5分", view.distanceText.getText().toString());
        view.onNavDataInfoUpdate(new NavNonMotorDataInfo(new NavNonMotorRouteData("r2", 850, 5)));
        assertEquals("850米 5分", view.distanceText.getText().toString());

        // Other data, or no main route, leaves the text as it was.
        String shown = texts();
        // An anonymous data type that is neither drive nor non-motor is ignored, and so is drive
        // or non-motor data whose main route is null.
        view.onNavDataInfoUpdate(new NavRouteDataInfo<NavRouteData>(new NavRouteData("r3", 100, 1)) {
        });
        view.onNavDataInfoUpdate(new NavDriveDataInfo(null));
        view.onNavDataInfoUpdate(new NavNonMotorDataInfo(null));
        assertEquals(shown, texts());

        // Starting navigation clears both texts.
        view.onNavigationStartReal();
        assertEquals("|", texts());
        view.onNavDataInfoUpdate(new NavDriveDataInfo(new NavDriveRouteData("r1", 850, 5)));
        // Stopping clears them again, even after an update in between.
        view.onNavigationStopReal();
        assertEquals("|", texts());
    }

    @Test
    public void exitAsksForConfirmation() {
        // The exit button only opens a confirm group. Confirm closes it and reports
        // onExitConfirmed, while cancel closes it and reports nothing.
        assertEquals(View.GONE, view.exitGroup.getVisibility());
        view.exitButton.performClick();
        assertEquals(View.VISIBLE, view.exitGroup.getVisibility());
        view.exitConfirmButton.performClick();
        assertEquals(View.GONE, view.exitGroup.getVisibility());

        view.exitButton.performClick();
        view.exitCancelButton.performClick();
        assertEquals(View.GONE, view.exitGroup.getVisibility());
        view.settingButton.performClick();
        assertEquals(List.of("exit", "settings"), calls);

        // With no callback set the buttons still work and throw nothing: the group still opens and
        // closes, and nothing is logged.
        view.setActionCallback(null);
        view.exitButton.performClick();
        view.exitConfirmButton.performClick();
        view.settingButton.performClick();
        assertEquals(View.GONE, view.exitGroup.getVisibility());
        assertEquals(2, calls.size());
    }

    /**
     * Trace: the cancel label counts down from 10, losing one each second. After ten seconds the
     * group closes by itself and reports nothing.
     */
    @Test
    public void recommendCountsDownAndCloses() {
        view.showRecommend(new NavRecommendRouteInfo("route-7", "更快 5 分钟"));
        // Runs the tasks due now before the group is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.recommendGroup.getVisibility());
        assertEquals("更快 5 分钟", view.recommendTitle.getText().toString());
        for (int left = 10; left >= 1; left--) {
            assertEquals("取消(" + left + ")", view.recommendCancelButton.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, view.recommendGroup.getVisibility());
        assertTrue(calls.isEmpty());

        view.showRecommend(new NavRecommendRouteInfo("route-8", "避开拥堵"));
        // After three seconds the label reads 10 - 3 = 7.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("取消(7)", view.recommendCancelButton.getText().toString());
        // Accepting closes the group and reports the route id that was shown.
        view.recommendOkButton.performClick();
        assertEquals(View.GONE, view.recommendGroup.getVisibility());
        assertEquals(List.of("recommend route-8"), calls);

        view.showRecommend(new NavRecommendRouteInfo("route-9", "避开拥堵"));
        shadowOf(Looper.getMainLooper()).idle();
        view.recommendCancelButton.performClick();
        assertEquals(View.GONE, view.recommendGroup.getVisibility());
        // No task is left on the main looper, so cancelling also stopped the countdown.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        assertEquals(1, calls.size());
    }

    /**
     * The route explanation shows its title, content and a GradientDrawable icon. A mode change
     * with false keeps it on screen, while a change to MODE_3D_TOWARDS_UP with true hides it.
     */
    @Test
    public void routeExplainHidesWhenMapExpands() {
        view.showRouteExplain(new NavRouteRouteExplainView.RouteExplainInfo("路线说明", "已避开拥堵路段", R.drawable.navix_ui_bottom));
        assertEquals(View.VISIBLE, view.routeExplainGroup.getVisibility());
        assertEquals("路线说明", view.routeExplainTitle.getText().toString());
        assertEquals("已避开拥堵路段", view.routeExplainContent.getText().toString());
        assertTrue(view.routeExplainIcon.getBackground() instanceof GradientDrawable);

        view.onNavModeChange(NavMode.MODE_OVERVIEW, false);
        assertEquals(View.VISIBLE, view.routeExplainGroup.getVisibility());
        view.onNavModeChange(NavMode.MODE_3D_TOWARDS_UP, true);
        assertEquals(View.GONE, view.routeExplainGroup.getVisibility());
    }

    /**
     * Looks up the expected colours and background drawable by name plus suffix ("_night" or ""),
     * in the package that owns a known R colour. It then checks the four group backgrounds, the
     * listed main-colour texts and the sub-coloured timeText against them.
     */
    private void assertTheme(String suffix) {
        Resources res = view.getResources();
        String pkg = res.getResourcePackageName(R.color.navix_ui_color_bottom_view_text_main);
        int main = res.getColor(res.getIdentifier("navix_ui_color_bottom_view_text_main" + suffix, "color", pkg));
        int sub = res.getColor(res.getIdentifier("navix_ui_color_bottom_view_text_sub" + suffix, "color", pkg));
        int bg = ((GradientDrawable) res.getDrawable(res.getIdentifier("navix_ui_bottom" + suffix, "drawable", pkg)))
                .getColor().getDefaultColor();
        for (View group : new View[]{view.normalGroup, view.exitGroup, view.recommendGroup, view.routeExplainGroup}) {
            assertEquals(bg, ((GradientDrawable) group.getBackground()).getColor().getDefaultColor());
        }
        for (TextView text : new TextView[]{view.exitButton, view.settingButton,
                view.distanceText, view.exitCancelButton, view.recommendTitle, view.routeExplainTitle,
                view.routeExplainContent}) {
            assertEquals(main, text.getCurrentTextColor());
        }
        assertEquals(sub, view.timeText.getCurrentTextColor());
    }

    /**
     * The navigator's day/night mode decides the theme even when the device's night qualifier says
     * otherwise. No looper idling is done, so the status must reach the view during
     * setDayNightMode.
     */
    @Test
    public void navigatorStatusPicksThemeWhateverTheDeviceMode() {
        NavigatorZygote.with(RuntimeEnvironment.getApplication())
                .init(NavigatorConfig.builder().setUserAgreedPrivacy(true).build());
        Navigator navigator = new NavigatorImpl(NavRouteReqParam.TravelMode.TravelModeDriving);
        // The observer only forwards the status to the view, so the view's response is what gets
        // checked.
        navigator.registerObserver(new NavigatorObserverAdapter() {
            @Override
            public void onDayNightStatusChange(NavDayNightStatus status) {
                view.onDayNightStatusChange(status);
            }
        });
        // The device is set to day while night mode is requested, and below the reverse, so a
        // theme that followed the device would fail.
        RuntimeEnvironment.setQualifiers("+notnight");
        navigator.setDayNightMode(NavDayNightMode.NIGHT);
        assertTheme("_night");

        RuntimeEnvironment.setQualifiers("+night");
        navigator.setDayNightMode(NavDayNightMode.DAY);
        assertTheme("");
    }
}
