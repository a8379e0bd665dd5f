// Stand-in for the map renderer SDK: its start, which needs the user's privacy consent first.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public class TencentMapInitializer {

    private static boolean agreePrivacy;
    private static boolean started;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * Starts only when privacy has been agreed.
     */
    public static void start(Context context) {
        started = agreePrivacy;
    }

    public static boolean isStarted() {
        return started;
    }
}
