/*
 * Converts dp to pixels using the system display density, adding 0.5 before truncation; for
 * example, 10 dp at density 2.75 gives 28.
 */
package com.tencent.navix.core.util;

import android.content.res.Resources;

/**
 * 屏幕密度换算
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp 转为像素（四舍五入）
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
