// Stand-in for the trace service's client: which points a trace query asks for (times in seconds).
package com.tencent.trackx.api.model;

public class QueryOptions {
    private final String serviceId;
    private final String entityId;
    private final long startTime;
    private final long endTime;

    private QueryOptions(String serviceId, String entityId, long startTime, long endTime) {
        this.serviceId = serviceId;
        this.entityId = entityId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static Builder newBuilder(String serviceId, String entityId, long startTime, long endTime) {
        return new Builder(new QueryOptions(serviceId, entityId, startTime, endTime));
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getEntityId() {
        return entityId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * The track processing settings (mode, road snapping, denoising, ...) are accepted and not
     * applied: this process answers with the points as they were uploaded.
     */
    public static class Builder {
        private final QueryOptions options;

        Builder(QueryOptions options) {
            this.options = options;
        }

        public Builder mode(String mode) {
            return this;
        }

        public Builder optimize(int optimize) {
            return this;
        }

        public Builder denoising(int denoising) {
            return this;
        }

        public Builder snapToRoads(int snapToRoads) {
            return this;
        }

        public Builder supplement(int supplement) {
            return this;
        }

        public Builder compression(int compression) {
            return this;
        }

        public Builder accuracy(int accuracy) {
            return this;
        }

        public QueryOptions build() {
            return options;
        }
    }
}
