package com.ba.tencentmap;

import android.app.Activity;

/**
 * Every device-checking JS method must call this before doing anything else.
 */
public class PCU {
    /**
     * Run first by every JS method that checks the device: refuses while developer options or USB
     * debugging are on, so the method's catch reports the error and nothing else is done.
     */
    public static void checkDeveloperOptions(Activity activity) {
        // Either setting alone is enough to refuse.
        if (DeveloperOptionsUtils.isDeveloperModeEnabled(activity) || DeveloperOptionsUtils.isUSBDebuggingEnabled(activity)) {
            throw new SecurityException("developer options or USB debugging is on");
        }
    }
}
