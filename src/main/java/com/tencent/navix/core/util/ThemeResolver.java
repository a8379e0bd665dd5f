package com.tencent.navix.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 日夜主题资源选择：夜间模式下取名称加 "_night" 后缀的同类资源，没有时用原资源
 */
public final class ThemeResolver {

    private ThemeResolver() {
    }

    public static int resolveDrawable(Context context, int drawableId) {
        return resolve(context, drawableId);
    }

    public static int resolveColor(Context context, int colorId) {
        return resolve(context, colorId);
    }

    private static int resolve(Context context, int id) {
        Resources res = context.getResources();
        if ((res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            return id;
        }
        int nightId = res.getIdentifier(res.getResourceEntryName(id) + "_night", res.getResourceTypeName(id),
                res.getResourcePackageName(id));
        return nightId != 0 ? nightId : id;
    }
}
