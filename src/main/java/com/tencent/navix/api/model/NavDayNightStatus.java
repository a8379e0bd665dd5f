/*
 * The state currently shown, so unlike NavDayNightMode it has no AUTO.
 */
package com.tencent.navix.api.model;

/**
 * 底图当前的日夜间状态。
 */
public enum NavDayNightStatus {
    DAY,
    NIGHT
}
