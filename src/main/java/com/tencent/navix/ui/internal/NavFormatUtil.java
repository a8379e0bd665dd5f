/*
 * Formats meters and minutes for display with Chinese units, using pure functions with no state.
 */
package com.tencent.navix.ui.internal;

import java.util.Locale;

/**
 * 距离与时间的显示格式
 */
public final class NavFormatUtil {

    private NavFormatUtil() {
    }

    /**
     * 不足 1 公里按米显示，如 850米；否则按公里保留一位小数，如 3.2公里
     */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        // Locale.ROOT keeps the decimal point a dot; for example, 999 stays in meters, 1000 gives
        // 1.0公里 and 1500 gives 1.5公里.
        return String.format(Locale.ROOT, "%.1f公里", meters / 1000f);
    }

    /**
     * 分钟数显示为 5分、1小时5分；整点小时只显示小时，如 2小时
     */
    public static String formatTime(int minutes) {
        int hours = minutes / 60;
        // For example, 65 minutes gives 1小时5分 and 120 minutes gives 2小时.
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "分";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分";
    }
}
