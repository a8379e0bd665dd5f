/*
 * A singleton that holds a concurrent set of tags and logs caught exceptions with the thread name,
 * the current tags and the extras. Tags are added and removed independently of reports, and each
 * report prints the set as it stands at that moment.
 */
package com.tencent.navix.core.crashreport;

import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 异常上报：上报服务在此不可用，捕获的异常连同当前标签写入日志（tag "NavCrash"）。
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    /**
     * Set semantics: adding a tag twice keeps one copy, and a single remove drops it.
     */
    private final Set<String> tags = new CopyOnWriteArraySet<>();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void removeTag(String tag) {
        tags.remove(tag);
    }

    /**
     * @param extras more values for the report, may be null
     */
    public void reportCaughtException(Thread thread, Throwable throwable, String where, Map<String, String> extras) {
        Log.e("NavCrash", where + " on " + thread.getName() + " tags=" + tags + " extras=" + extras, throwable);
    }
}
