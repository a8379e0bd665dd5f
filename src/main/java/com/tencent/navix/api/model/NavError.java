package com.tencent.navix.api.model;

/**
 * 错误信息：错误码与描述。
 */
public class NavError {

    public enum Code {
        /** A code the SDK does not name. */
        UNKNOWN(-1),
        AUTHENTICATION_ERROR(2001);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        public int asValue() {
            return value;
        }
    }

    private final int code;
    private final String message;

    public NavError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The named code for the raw value, or UNKNOWN.
     */
    public Code getErrorCode() {
        // This scans all codes on every call and returns the first whose value matches.
        for (Code c : Code.values()) {
            if (c.value == code) {
                return c;
            }
        }
        return Code.UNKNOWN;
    }

    public String getMessage() {
        return message;
    }
}
