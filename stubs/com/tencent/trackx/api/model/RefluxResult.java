// Stand-in for the trace service's client: what one upload of the point cache sent.
package com.tencent.trackx.api.model;

public class RefluxResult {
    private final int count;
    private final long firstTime;
    private final long lastTime;

    public RefluxResult(int count, long firstTime, long lastTime) {
        this.count = count;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        return "RefluxResult{count=" + count + ", firstTime=" + firstTime + ", lastTime=" + lastTime + "}";
    }
}
