/*
 * Carries the SDK's start-up settings in an immutable object made only through its fluent Builder.
 * The private constructor copies the builder's four fields once, so later changes to the builder
 * do not reach a config already built.
 */
package com.tencent.navix.api;

/**
 * SDK 配置：隐私同意、设备标识、开发者 key 与设备型号。
 */
public class NavigatorConfig {

    private final boolean userAgreedPrivacy;
    private final String deviceId;
    private final String developerKey;
    private final String deviceModel;

    private NavigatorConfig(Builder builder) {
        this.userAgreedPrivacy = builder.userAgreedPrivacy;
        this.deviceId = builder.deviceId;
        this.developerKey = builder.developerKey;
        this.deviceModel = builder.deviceModel;
    }

    /**
     * Returns a fresh builder on each call.
     */
    public static Builder builder() {
        return new Builder();
    }

    public boolean isUserAgreedPrivacy() {
        return userAgreedPrivacy;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public static class Builder {
        /**
         * Unset fields keep Java defaults: privacy consent is false and the three strings are
         * null.
         */
        private boolean userAgreedPrivacy;
        private String deviceId;
        private String developerKey;
        private String deviceModel;

        public Builder setUserAgreedPrivacy(boolean userAgreedPrivacy) {
            this.userAgreedPrivacy = userAgreedPrivacy;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeveloperKey(String developerKey) {
            this.developerKey = developerKey;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        /**
         * A builder can be reused; each build takes a snapshot of its current values in a new
         * config.
         */
        public NavigatorConfig build() {
            return new NavigatorConfig(this);
        }
    }
}
