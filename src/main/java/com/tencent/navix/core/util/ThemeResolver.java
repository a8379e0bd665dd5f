/*
 * Keeps the current day/night status in a volatile static that NavLocationManager sets, and maps
 * resource ids to their night variants by looking up resource names.
 */
package com.tencent.navix.core.util;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.navix.api.model.NavDayNightStatus;

/**
 * 日夜主题资源选择：SDK 处于夜间状态时取名称加 "_night" 后缀的同类资源，没有时用原资源
 */
public final class ThemeResolver {

    private static volatile NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;

    private ThemeResolver() {
    }

    /**
     * The SDK's current status, handed on by NavLocationManager before observers hear it.
     */
    public static void setDayNightStatus(NavDayNightStatus status) {
        dayNightStatus = status;
    }

    public static int resolveDrawable(Context context, int drawableId) {
        return resolve(context, drawableId);
    }

    public static int resolveColor(Context context, int colorId) {
        return resolve(context, colorId);
    }

    private static int resolve(Context context, int id) {
        Resources res = context.getResources();
        // In day status the id is returned untouched and the name lookup is skipped.
        if (dayNightStatus != NavDayNightStatus.NIGHT) {
            return id;
        }
        // Looks up the same resource type in the same package; for example, drawable ic_arrow
        // becomes ic_arrow_night. getIdentifier returns 0 when no such resource exists, and an
        // unknown id makes getResourceEntryName throw.
        int nightId = res.getIdentifier(res.getResourceEntryName(id) + "_night", res.getResourceTypeName(id),
                res.getResourcePackageName(id));
        return nightId != 0 ? nightId : id;
    }
}
