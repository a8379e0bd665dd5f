/*
 * Collects crash-monitor settings as typed entries in a single KVMap.KeyValues store, which data()
 * hands to whatever reads the options. Each setter writes its attribute key with the declared
 * primitive type and returns this, so calls can be chained; what a repeated key does is decided by
 * KeyValues.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.framework.tools.KVMap;

/**
 * 参数类
 *
 * <p>{@link SDKCrashMonitor.Options} 的实现</p>
 */
public final class CrashMonitorOptions implements SDKCrashMonitor.Options {

    /**
     * Sole store of the options; data() returns this same instance, so setter calls made after
     * data() is read are visible to its holder.
     */
    private final KVMap.KeyValues values = new KVMap.KeyValues();

    @Override
    public final KVMap.KeyValues data() {
        return values;
    }

    @Override
    public final SDKCrashMonitor.Options enable(boolean crashEnable, boolean nativeCrashEnable, boolean anrEnable) {
        // One call sets three independent switches, Java crashes, native crashes and ANR, each
        // under its own key.
        values.addValue(SDKCrashMonitor.Options.Attribute.CRASH_ENABLE, boolean.class, crashEnable);
        values.addValue(SDKCrashMonitor.Options.Attribute.NATIVE_CRASH_ENABLE, boolean.class, nativeCrashEnable);
        values.addValue(SDKCrashMonitor.Options.Attribute.ANR_ENABLE, boolean.class, anrEnable);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options anrRecordMainStack(boolean enable) {
        values.addValue(SDKCrashMonitor.Options.Attribute.ANR_RECORD_MAIN_STACK, boolean.class, enable);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options anrTrace(boolean enable) {
        values.addValue(SDKCrashMonitor.Options.Attribute.ANR_TRACE_ENABLE, boolean.class, enable);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options maxLogSize(int size) {
        // The size is stored as given; no range check is made here.
        values.addValue(SDKCrashMonitor.Options.Attribute.MAX_LOG_SIZE, int.class, size);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options privacy(boolean enable) {
        values.addValue(SDKCrashMonitor.Options.Attribute.PRIVACY, boolean.class, enable);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options debug(boolean enable) {
        values.addValue(SDKCrashMonitor.Options.Attribute.DEBUG_ENABLE, boolean.class, enable);
        return this;
    }
}
