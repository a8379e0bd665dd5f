// Stand-in for the trace service's client settings (service key, device id, secret).
package com.tencent.trackx.api;

public class InitConfig {
    private final String appKey;
    private final String deviceId;

    private InitConfig(Builder builder) {
        appKey = builder.appKey;
        deviceId = builder.deviceId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static class Builder {
        private String appKey = "";
        private String deviceId = "";

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /** No request is signed in this process, so the secret is not kept. */
        public Builder secretKey(String secretKey) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
