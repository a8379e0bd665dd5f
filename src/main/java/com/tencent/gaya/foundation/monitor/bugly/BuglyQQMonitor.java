/*
 * Base class for monitors that swap object fields for proxies; subclasses decide how. report()
 * writes each record to the Android info log, prefixed by its channel.
 */
package com.tencent.gaya.foundation.monitor.bugly;

import android.util.Log;

/**
 * 代理监控的基类；上报服务不可用，记录写入日志
 */
public abstract class BuglyQQMonitor {
    private static final String TAG = "BuglyQQMonitor";

    /** 大于 0 时，值为空且类型符合的属性也会被代理 */
    public int nullProxyLevel;

    /**
     * @return 是否已将某个属性替换为代理
     */
    public abstract boolean injectProxy(Object obj);

    protected void report(Object record, String channel) {
        Log.i(TAG, "[" + channel + "]" + record);
    }
}
