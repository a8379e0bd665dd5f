// Stand-in for the trace service's client: how often a tracer takes a point and uploads (seconds)
// and how many points it caches.
package com.tencent.trackx.api.trace;

public class TraceConfig {
    private int traceInterval = 1;
    private int packInterval = 60;
    private int maxCacheCount = 1000;

    public static Builder newBuilder() {
        return new Builder(new TraceConfig());
    }

    public static Builder newBuilder(TraceConfig from) {
        Builder builder = newBuilder();
        return builder.traceInterval(from.traceInterval).packInterval(from.packInterval).maxCacheCount(from.maxCacheCount);
    }

    public int getTraceInterval() {
        return traceInterval;
    }

    public int getPackInterval() {
        return packInterval;
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    public static class Builder {
        private final TraceConfig config;

        Builder(TraceConfig config) {
            this.config = config;
        }

        public Builder traceInterval(int seconds) {
            config.traceInterval = seconds;
            return this;
        }

        public Builder packInterval(int seconds) {
            config.packInterval = seconds;
            return this;
        }

        public Builder maxCacheCount(int count) {
            config.maxCacheCount = count;
            return this;
        }

        public TraceConfig build() {
            return config;
        }
    }
}
