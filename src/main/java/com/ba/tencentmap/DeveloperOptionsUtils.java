/*
 * Reports whether developer options and USB debugging are on by reading system setting flags.
 */
package com.ba.tencentmap;

import android.content.Context;
import android.provider.Settings;

public class DeveloperOptionsUtils {
    public static boolean isDeveloperModeEnabled(Context context) {
        // Only a stored 1 counts as on; a missing setting falls back to 0, meaning off.
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    public static boolean isUSBDebuggingEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) == 1;
    }
}
