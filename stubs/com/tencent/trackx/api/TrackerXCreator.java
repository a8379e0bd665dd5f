// Stand-in for the trace service's client entry point.
package com.tencent.trackx.api;

import android.content.Context;

public class TrackerXCreator {
    private static boolean userAgreePrivacy;
    private final Context context;

    private TrackerXCreator(Context context) {
        this.context = context;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public static TrackerXCreator instance(Context context) {
        if (!userAgreePrivacy) throw new IllegalStateException("user has not agreed privacy");
        return new TrackerXCreator(context.getApplicationContext());
    }

    public TrackerX newTrackX() {
        return new TrackerX(context);
    }
}
