/*
 * Declares the chainable setters of the crash monitor's options, covering Java and native crashes,
 * ANR capture, log size, privacy and debug.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.tools.KVMap;

/**
 * SDK 崩溃监控
 */
public interface SDKCrashMonitor {

    /**
     * 监控参数，每项设置按 {@link Attribute} 记入 {@link #data()}
     */
    interface Options {

        enum Attribute {
            CRASH_ENABLE, NATIVE_CRASH_ENABLE, ANR_ENABLE, ANR_RECORD_MAIN_STACK, ANR_TRACE_ENABLE,
            MAX_LOG_SIZE, PRIVACY, DEBUG_ENABLE
        }

        KVMap.KeyValues data();

        /**
         * One call sets all three switches. CRASH_ENABLE, NATIVE_CRASH_ENABLE and ANR_ENABLE have
         * no separate setters.
         */
        Options enable(boolean crashEnable, boolean nativeCrashEnable, boolean anrEnable);

        Options anrRecordMainStack(boolean enable);

        Options anrTrace(boolean enable);

        Options maxLogSize(int size);

        Options privacy(boolean enable);

        Options debug(boolean enable);
    }
}
