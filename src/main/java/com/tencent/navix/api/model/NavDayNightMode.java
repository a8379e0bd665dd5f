/*
 * Requested appearance; DAY and NIGHT fix it regardless of the time.
 */
package com.tencent.navix.api.model;

/**
 * 日夜间模式设置：AUTO 按当地时间切换。
 */
public enum NavDayNightMode {
    AUTO,
    DAY,
    NIGHT
}
