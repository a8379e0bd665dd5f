package com.tencent.navix.core.common.jce.navcore;

/**
 * 算路原因；value() is the number observers receive.
 */
public enum RouteSearchReason {
    /**
     * Numbering starts at 0, unlike LogEvent. Unknown numbers make convert return null, so check
     * for null before calling value().
     */
    FirstSearch(0),
    OffRoute(1),
    Refresh(2);

    private final int value;

    RouteSearchReason(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The reason with this value, or null.
     */
    public static RouteSearchReason convert(int value) {
        for (RouteSearchReason reason : values()) {
            if (reason.value == value) {
                return reason;
            }
        }
        return null;
    }
}
