package indoor.geo;

import android.util.Log;

/**
 * Indoor positioning log, written through android.util.Log.
 */
public class IndoorLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** True when debug logs of the indoor tag are shown, so costly log text is worth building. */
    public static boolean isEnabled() {
        // Checks the fixed tag "indoor", not the tag given to d or i. Android's default level is
        // INFO, so this is false unless that tag is set to DEBUG.
        return Log.isLoggable("indoor", Log.DEBUG);
    }
}
