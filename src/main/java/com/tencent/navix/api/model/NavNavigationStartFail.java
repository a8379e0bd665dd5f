/*
 * Immutable reason for a failed navigation start, a numeric code plus a message, delivered through
 * onDidStartNavigationFail together with the session id.
 */
package com.tencent.navix.api.model;

/**
 * 导航启动失败原因。
 */
public class NavNavigationStartFail {

    private final int code;
    private final String message;

    public NavNavigationStartFail(int code, String message) {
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
