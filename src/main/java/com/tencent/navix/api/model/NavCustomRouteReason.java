/*
 * Immutable pair of an int reason code and its text, set once and read through getters.
 * NavDriveRoutePlan carries one.
 */
package com.tencent.navix.api.model;

/**
 * 自定义路线的原因码与说明。
 */
public class NavCustomRouteReason {

    private final int code;
    private final String message;

    public NavCustomRouteReason(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
