// Stand-in for the trace service's client: the oldest cached points dropped past maxCacheCount.
package com.tencent.trackx.api.model;

public class EvictedInfo {
    private final int count;
    private final long lastTime;

    public EvictedInfo(int count, long lastTime) {
        this.count = count;
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        return "EvictedInfo{count=" + count + ", lastTime=" + lastTime + "}";
    }
}
