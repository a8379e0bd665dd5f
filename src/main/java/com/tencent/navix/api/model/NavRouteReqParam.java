package com.tencent.navix.api.model;

/**
 * 算路请求参数。
 */
public class NavRouteReqParam {

    /**
     * 出行方式；asValue() is the mode number the engine takes.
     */
    public enum TravelMode {
        /**
         * Values are explicit, so reordering the constants keeps the numbers the engine receives.
         */
        TravelModeDriving(0),
        TravelModeWalking(1),
        TravelModeRiding(2);

        private final int value;

        TravelMode(int value) {
            this.value = value;
        }

        public int asValue() {
            return value;
        }
    }
}
