// Stand-in for the trace service's client: the entity (tracked terminal) a tracer records for.
package com.tencent.trackx.api.trace;

public class TerminalOptions {
    private final String serviceId;
    private final String entityName;
    private String entityId = "";

    private TerminalOptions(String serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public static Builder newBuilder(String serviceId, String entityName) {
        return new Builder(new TerminalOptions(serviceId, entityName));
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getEntityName() {
        return entityName;
    }

    /** The entity name when no id was given. */
    public String getEntityId() {
        return entityId == null || entityId.isEmpty() ? entityName : entityId;
    }

    /** Description and custom fields only label the entity at the service; they are not kept here. */
    public static class Builder {
        private final TerminalOptions options;

        Builder(TerminalOptions options) {
            this.options = options;
        }

        public Builder entityId(String entityId) {
            options.entityId = entityId;
            return this;
        }

        public Builder entityDesc(String entityDesc) {
            return this;
        }

        public Builder entityFields(String entityFields) {
            return this;
        }

        public TerminalOptions build() {
            return options;
        }
    }
}
