/*
 * Bottom navigation panel that shows remaining distance and time plus the estimated arrival time.
 * It also holds an exit confirmation, a recommended-route prompt that closes itself after a
 * ten-second countdown, and a route explanation card. Route updates arrive through
 * onNavDataInfoUpdate and are passed to updateRemaining, which builds bold spans of mixed sizes
 * and shrinks them until the text fits the info area. User choices leave through the
 * NavActionCallback given to setActionCallback. The countdown exists only as messages queued on
 * countdownHandler, so showRecommend and hideRecommend clear those messages to keep at most one
 * countdown chain alive.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.core.util.ThemeResolver;
import com.tencent.navix.publish.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NavBottomView extends NavBaseLayout implements NavEventListener, DayNightListener, ViewLifecycleListener {

    /**
     * Message code shared by the countdown handler, showRecommend and hideRecommend; removing
     * messages with this code is what stops the countdown.
     */
    private final int countdownMsgWhat = 1001;

    /**
     * Each message carries the seconds left as an Integer and schedules the next tick one second
     * later with one less. Starting from 10, the cancel label reads 取消(10) down to 取消(1); the
     * message carrying 0 hides the prompt about ten seconds after it appeared. The no-argument
     * Handler binds to the looper of the thread that creates the view.
     */
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == countdownMsgWhat) {
                int countdown = (int) message.obj;
                // A hidden recommend group also ends the chain, so a tick already queued after the
                // prompt closes does not restart the label.
                if (countdown > 0 && recommendGroup.getVisibility() == View.VISIBLE) {
                    recommendCancelButton.setText("取消(" + countdown + ")");
                    countdown--;
                    sendMessageDelayed(obtainMessage(countdownMsgWhat, countdown), 1000);
                } else {
                    hideRecommend();
                }
            }
        }
    };

    // UI - 信息区
    public View infoArea;
    public TextView distanceText;
    public TextView timeText;

    // UI - 按钮区
    public TextView exitButton;
    public TextView settingButton;

    // UI - 分组
    public View normalGroup;
    public View exitGroup;
    public TextView exitConfirmButton;
    public TextView exitCancelButton;

    // 推荐路线
    public View recommendGroup;
    public TextView recommendTitle;
    public View recommendOkButton;
    public TextView recommendCancelButton;

    // 路线解释视图
    public View routeExplainGroup;
    public TextView routeExplainTitle;
    public TextView routeExplainContent;
    public View routeExplainIcon;

    /**
     * May be null; every call through it is null-checked, so clicks before setActionCallback do
     * nothing.
     */
    public NavActionCallback actionCallback;

    public interface NavActionCallback {
        void onExitConfirmed();

        void onSettingsClicked();

        /**
         * Receives the id read from the NavRecommendRouteInfo passed to showRecommend, captured
         * when that prompt was shown.
         */
        void onRecommendSelected(String recommendRouteId);
    }

    public NavBottomView(Context context) {
        super(context);
        initViews();
    }

    public NavBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this view and caches its children; every constructor calls it, so
     * the fields are set before any listener method runs.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_bottom, this);

        infoArea = findViewById(R.id.navix_ui_bottom_info_area);
        distanceText = findViewById(R.id.navix_ui_bottom_distance);
        timeText = findViewById(R.id.navix_ui_bottom_time);

        exitButton = findViewById(R.id.navix_ui_bottom_exit);
        settingButton = findViewById(R.id.navix_ui_bottom_setting);

        normalGroup = findViewById(R.id.navix_ui_bottom_normal_group);
        exitGroup = findViewById(R.id.navix_ui_bottom_exit_group);
        exitConfirmButton = findViewById(R.id.navix_ui_bottom_exit_confirm);
        exitCancelButton = findViewById(R.id.navix_ui_bottom_exit_cancel);

        recommendGroup = findViewById(R.id.navix_ui_bottom_recommend_group);
        recommendTitle = findViewById(R.id.navix_ui_bottom_recommend_title);
        recommendOkButton = findViewById(R.id.navix_ui_bottom_recommend_ok);
        recommendCancelButton = findViewById(R.id.navix_ui_bottom_recommend_cancel);

        routeExplainGroup = findViewById(R.id.navix_ui_bottom_route_explain_group);
        routeExplainTitle = findViewById(R.id.navix_ui_bottom_route_explain_title);
        routeExplainContent = findViewById(R.id.navix_ui_bottom_route_explain_content);
        routeExplainIcon = findViewById(R.id.navix_ui_bottom_route_explain_icon);

        exitButton.setOnClickListener(v -> showExitConfirm());
        settingButton.setOnClickListener(v -> {
            if (actionCallback != null) {
                actionCallback.onSettingsClicked();
            }
        });
        // Passing null still marks the root view clickable, so taps on empty parts of the panel
        // are consumed here instead of reaching views behind it.
        setOnClickListener(null);
    }

    public void setActionCallback(NavActionCallback callback) {
        actionCallback = callback;
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // Each drawable and color is resolved again through ThemeResolver against the current
        // context, so a day/night switch repaints the backgrounds and text colors on this call.
        normalGroup.setBackgroundResource(ThemeResolver.resolveDrawable(getContext(), R.drawable.navix_ui_bottom));
        exitGroup.setBackgroundResource(ThemeResolver.resolveDrawable(getContext(), R.drawable.navix_ui_bottom));
        exitButton.setTextColor(getResources().getColor(ThemeResolver.resolveColor(getContext(), R.color.navix_ui_color_bottom_view_text_main)));
        settingButton.setTextColor(getResources().getColor(ThemeResolver.resolveColor(getContext(), R.color.navix_ui_color_bottom_view_text_main)));
        distanceText.setTextColor(getResources().getColor(ThemeResolver.resolveColor(getContext(), R.color.navix_ui_color_bottom_view_text_main)));
        timeText.setTextColor(getResources().getColor(ThemeResolver.resolveColor(getContext(), R.color.navix_ui_color_bottom_view_text_sub)));
        exitCancelButton.setTextColor(getResources().getColor(ThemeResolver.resolveColor(getContext(), R.color.navix_ui_color_bottom_view_text_main)));

        recommendGroup.setBackgroundResource(ThemeResolver.resolveDrawable(getContext(), R.drawable.navix_ui_bottom));
        recommendTitle.setTextColor(getResources().getColor(ThemeResolver.resolveColor(getContext(), R.color.navix_ui_color_bottom_view_text_main)));

        routeExplainGroup.setBackgroundResource(ThemeResolver.resolveDrawable(getContext(), R.drawable.navix_ui_bottom));
        routeExplainTitle.setTextColor(getResources().getColor(ThemeResolver.resolveColor(getContext(), R.color.navix_ui_color_bottom_view_text_main)));
        routeExplainContent.setTextColor(getResources().getColor(ThemeResolver.resolveColor(getContext(), R.color.navix_ui_color_bottom_view_text_main)));
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    /**
     * 退出导航二次确认界面
     */
    private void showExitConfirm() {
        // The confirm and cancel listeners are set again on every show; both hide the group first,
        // and confirm then notifies the callback.
        exitGroup.setVisibility(View.VISIBLE);

        exitConfirmButton.setOnClickListener(v -> {
            hideExitConfirm();
            if (actionCallback != null) {
                actionCallback.onExitConfirmed();
            }
        });

        exitCancelButton.setOnClickListener(v -> {
            hideExitConfirm();
        });
    }

    private void hideExitConfirm() {
        exitGroup.setVisibility(View.GONE);
    }

    /**
     * 隐藏推荐路线并停止倒计时
     */
    private void hideRecommend() {
        // Clears the button listeners and any pending tick, so neither a late click nor a queued
        // countdown message acts on a closed prompt.
        recommendGroup.setVisibility(View.GONE);
        recommendOkButton.setOnClickListener(null);
        recommendCancelButton.setOnClickListener(null);
        countdownHandler.removeMessages(countdownMsgWhat);
    }

    public void showRecommend(NavRecommendRouteInfo recommendRouteInfo) {
        recommendGroup.setVisibility(View.VISIBLE);
        recommendTitle.setText(recommendRouteInfo.getRecommendText());

        recommendOkButton.setOnClickListener(v -> {
            if (actionCallback != null) {
                actionCallback.onRecommendSelected(recommendRouteInfo.getRecommendRouteId());
            }
            hideRecommend();
        });

        recommendCancelButton.setOnClickListener(v -> {
            hideRecommend();
        });

        // Drops a countdown left from an earlier prompt; otherwise two chains would decrement the
        // label at once.
        countdownHandler.removeMessages(countdownMsgWhat);
        // Sent immediately, so the label shows 取消(10) as soon as the prompt is visible.
        countdownHandler.obtainMessage(countdownMsgWhat, 10).sendToTarget();
    }

    public void showRouteExplain(NavRouteRouteExplainView.RouteExplainInfo explainInfo) {
        routeExplainGroup.setVisibility(View.VISIBLE);
        routeExplainTitle.setText(explainInfo.title);
        routeExplainContent.setText(explainInfo.content);
        routeExplainIcon.setBackgroundResource(explainInfo.iconResId);
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo navRouteDataInfo) {
        // Only drive and non-motor data are handled; other types, or a null main route, leave the
        // previous text on screen.
        if (navRouteDataInfo instanceof NavDriveDataInfo) {
            NavDriveRouteData navDriveRouteData = ((NavDriveDataInfo) navRouteDataInfo).getMainRouteData();
            if (navDriveRouteData == null) {
                return;
            }
            updateRemaining(navDriveRouteData.getRemainingDist(), navDriveRouteData.getRemainingTime());
        } else if (navRouteDataInfo instanceof NavNonMotorDataInfo) {
            NavNonMotorRouteData navNonMotorRouteData = ((NavNonMotorDataInfo) navRouteDataInfo).getMainRouteData();
            if (navNonMotorRouteData == null) {
                return;
            }
            updateRemaining(navNonMotorRouteData.getRemainingDist(), navNonMotorRouteData.getRemainingTime());
        }
    }

    /**
     * 更新剩余距离、剩余时间与预计到达时间
     */
    private void updateRemaining(int remainingDistMeters, int remainingTimeMinutes) {
        String distanceTimeStr = String.format(Locale.getDefault(), "%s %s", NavFormatUtil.formatDistance(remainingDistMeters), NavFormatUtil.formatTime(remainingTimeMinutes));

        // 信息区可用宽度，文字超出时逐步缩小字号
        int availableWidth = infoArea.getWidth() - DensityUtil.dpToPx(20.0F);

        // 初始字号
        int bigSize = 22;
        int smallSize = 20;
        // 设置初始字体大小
        distanceText.setTextSize(bigSize);

        SpannableString distanceTimeStrSpan = buildDistanceSpan(distanceTimeStr, bigSize, smallSize);
        // Measures with the paint of distanceText, whose size setTextSize keeps equal to bigSize.
        // Sizes step 22/20, 20/18, 18/16, 16/14, 14/12; the loop stops once the text fits or
        // bigSize falls below 16, so 14/12 is the smallest reached.
        while (!(distanceText.getPaint().measureText(distanceTimeStrSpan, 0, distanceTimeStrSpan.length()) < availableWidth) && bigSize >= 16) {
            bigSize -= 2;
            smallSize -= 2;
            distanceText.setTextSize(bigSize);
            distanceTimeStrSpan = buildDistanceSpan(distanceTimeStr, bigSize, smallSize);
        }
        distanceText.setText(distanceTimeStrSpan);

        // The cast makes the multiplication long. For example 95 minutes left at 23:00 gives 0:35
        // on the next day.
        String arrivalTime = formatArrivalTime(System.currentTimeMillis() + (long) remainingTimeMinutes * 60 * 1000);
        SpannableString arrivalTimeStr = buildArrivalSpan(arrivalTime);
        timeText.setText(arrivalTimeStr);

    }

    /**
     * Numbers get bigSize and unit words get smallSize. For 12公里 1小时5分: valueEndIndex is 2 and
     * unitEndIndex is 4; spans are [0,2) big, [2,4) small, [4,6) big, [6,8) small for 小时, [8,9)
     * big, and [9,10) small from 分 to the end.
     */
    private SpannableString buildDistanceSpan(String distanceTimeStr, int bigSize, int smallSize) {
        SpannableString spannableString = new SpannableString(distanceTimeStr);

        int valueEndIndex;
        int unitEndIndex;
        // 公里 is checked first because when it is absent the distance unit is taken to be 米.
        valueEndIndex = distanceTimeStr.indexOf(distanceTimeStr.contains("公里") ? "公里" : "米");
        unitEndIndex = distanceTimeStr.contains("公里") ? valueEndIndex + 2 : valueEndIndex + 1;

        int hourUnitStart = -1;
        int hourUnitEnd = -1;
        if (distanceTimeStr.contains("小时")) {
            hourUnitStart = distanceTimeStr.indexOf("小时");
            hourUnitEnd = hourUnitStart != -1 ? hourUnitStart + 2 : -1;
        }
        int minuteUnitStart = -1;
        if (distanceTimeStr.contains("分")) {
            minuteUnitStart = distanceTimeStr.indexOf("分");
        }

        applySpan(spannableString, 0, valueEndIndex, bigSize);
        applySpan(spannableString, valueEndIndex, unitEndIndex, smallSize);

        if (distanceTimeStr.contains("小时")) {
            applySpan(spannableString, unitEndIndex, hourUnitStart, bigSize);
            applySpan(spannableString, hourUnitStart, hourUnitStart + 2, smallSize);
        }
        if (distanceTimeStr.contains("分")) {
            // The minute number starts after 小时 when an hour part exists, otherwise right after
            // the distance unit.
            applySpan(spannableString, hourUnitStart != -1 ? hourUnitEnd : unitEndIndex, minuteUnitStart, bigSize);
            applySpan(spannableString, minuteUnitStart, distanceTimeStr.length(), smallSize);
        }
        return spannableString;
    }

    /**
     * For 预计 8:05 到达, 预计 gets 16, the span from index 2 up to 到达 (spaces and time) gets 18, and 到达
     * gets 16.
     */
    private SpannableString buildArrivalSpan(String arrivalTimeStr) {
        SpannableString spannableString = new SpannableString(arrivalTimeStr);
        applySpan(spannableString, 0, arrivalTimeStr.indexOf("预计") + 2, 16);
        applySpan(spannableString, arrivalTimeStr.indexOf("预计") + 2, arrivalTimeStr.indexOf("到达"), 18);
        applySpan(spannableString, arrivalTimeStr.indexOf("到达"), arrivalTimeStr.length(), 16);
        return spannableString;
    }

    private void applySpan(SpannableString spannableString, int start, int end, int size) {
        // The true flag makes AbsoluteSizeSpan read size in dip, so the sizes used here scale with
        // screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private String formatArrivalTime(long arrivalTimeMs) {
        Date dt = new Date(arrivalTimeMs);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        int min = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Only the minute is zero-padded; the hour is 24-hour and unpadded, giving 8:05 or 17:30.
        String newMin = min < 10 ? "0" + min : min + "";
        return String.format("预计 %1$s 到达", hour + ":" + newMin);
    }

    @Override
    public void onNavigationStartReal() {
        // Start and stop both blank the text so values from a previous session are not shown.
        clearNavInfo();
    }

    @Override
    public void onNavigationStopReal() {
        clearNavInfo();
    }

    private void clearNavInfo() {
        distanceText.setText("");
        timeText.setText("");
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean expandMap) {
        // Expanding the map hides the explanation card; collapsing leaves it as is, and only
        // showRouteExplain makes it visible.
        if (expandMap) {
            routeExplainGroup.setVisibility(View.GONE);
        }
    }
}
