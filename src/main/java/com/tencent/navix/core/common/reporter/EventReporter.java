/*
 * Builds one reporter per event and logs its name, source and extra at info level. The shared
 * engine listener maps each JCReportEvent to such a reporter and reads CoreConfig.reportSource at
 * each event, not once at load time.
 */
package com.tencent.navix.core.common.reporter;

import android.util.Log;

import com.tencent.navix.core.CoreConfig;

/**
 * 事件上报：上报服务在此不可用，事件写入日志（tag "NavEvent"）。
 */
public final class EventReporter {

    /** Reports the engine's events. */
    private static final ReportEventListener ENGINE_EVENTS = event -> create(event.name_, CoreConfig.reportSource, event.extra_).report();

    private final String name;
    private final String source;
    private final String extra;

    private EventReporter(String name, String source, String extra) {
        this.name = name;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Returns the same stateless engine listener on every call.
     */
    public static ReportEventListener getInstance() {
        return ENGINE_EVENTS;
    }

    public static EventReporter create(String name, String source, String extra) {
        return new EventReporter(name, source, extra);
    }

    /**
     * Null fields print as the word null, so a missing extra still yields a full log line.
     */
    public void report() {
        Log.i("NavEvent", name + " source=" + source + " extra=" + extra);
    }
}
