// Stand-in for the trace service's client: answer to the entity check a tracer makes on start
// (status 0 = verified; the create result holds the entity when this check created it).
package com.tencent.trackx.api.model;

public class EntityVerifiedResult {
    private final int status;
    private final String message;
    private final String suid;
    private final EntityCreateResult entityCreateResult;

    public EntityVerifiedResult(int status, String message, String suid, EntityCreateResult entityCreateResult) {
        this.status = status;
        this.message = message;
        this.suid = suid;
        this.entityCreateResult = entityCreateResult;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getSuid() {
        return suid;
    }

    public EntityCreateResult getEntityCreateResult() {
        return entityCreateResult;
    }

    public static class EntityCreateResult {
        private final int status;
        private final String message;
        private final String requestId;
        private final Entity result;

        public EntityCreateResult(int status, String message, String requestId, Entity result) {
            this.status = status;
            this.message = message;
            this.requestId = requestId;
            this.result = result;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getRequestId() {
            return requestId;
        }

        /** Null unless the entity was created by this check. */
        public Entity getResult() {
            return result;
        }
    }

    public static class Entity {
        private final String serviceId;
        private final String entityId;
        private final String entityName;

        public Entity(String serviceId, String entityId, String entityName) {
            this.serviceId = serviceId;
            this.entityId = entityId;
            this.entityName = entityName;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getEntityId() {
            return entityId;
        }

        public String getEntityName() {
            return entityName;
        }
    }
}
