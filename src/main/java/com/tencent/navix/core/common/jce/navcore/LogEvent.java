package com.tencent.navix.core.common.jce.navcore;

/**
 * 日志事件；toString() is the name log observers receive.
 */
public enum LogEvent {
    RoutePlanService(1),
    EnlargedMap(2),
    TencentMap(3);

    private final int value;

    LogEvent(int value) {
        this.value = value;
    }

    /**
     * The event with this id, or null.
     */
    public static LogEvent convert(int value) {
        // Linear scan. Ids outside 1 to 3 give null, which NavLog prints as "null".
        for (LogEvent event : values()) {
            if (event.value == value) {
                return event;
            }
        }
        return null;
    }
}
