/*
 * Static helpers write SDK messages under the NavLog tag at debug, info or error level and prefix
 * LogEvent names where given. The singleton instance receives engine log events and writes them at
 * info level with module and event ids.
 */
package com.tencent.navix.core.util;

import android.util.Log;

import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.logevent.LogEventObserver;

import java.util.Arrays;

/**
 * SDK 日志，写入 android.util.Log（tag "NavLog"）；实例接收引擎的日志事件。
 */
public final class NavLog implements LogEventObserver {

    private static final String TAG = "NavLog";
    private static final NavLog INSTANCE = new NavLog();

    private NavLog() {
    }

    public static NavLog getInstance() {
        return INSTANCE;
    }

    public static void log(String tag, String message) {
        // Uses the caller's tag, unlike the other helpers.
        Log.i(tag, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message, LogEvent event) {
        // A null event prints as null before the message.
        Log.d(TAG, event + " " + message);
    }

    public static void d(String message, LogEvent... events) {
        // All events appear as a bracketed list, for example "[RoutePlanService, EnlargedMap]
        // msg"; a null array prints as null.
        Log.d(TAG, Arrays.toString(events) + " " + message);
    }

    public static void error(String message, LogEvent event) {
        Log.e(TAG, event + " " + message);
    }

    @Override
    public void onLogEvent(int moduleId, int eventId, String message, String tag) {
        // Module and event ids print as a pair, for example "engine 3/7", followed by the tag and
        // the message.
        Log.i(TAG, "engine " + moduleId + "/" + eventId + " " + tag + " " + message);
    }

    @Override
    public void onLogEventValue(int moduleId, int eventId, int eventValue) {
        Log.i(TAG, "engine " + moduleId + "/" + eventId + " = " + eventValue);
    }
}
