/*
 * Immutable holder for one GPS signal status code, set once at construction.
 */
package com.tencent.navix.api.model;

/**
 * GPS 信号状态。
 */
public class NavGpsStatusInfo {

    private final int status;

    public NavGpsStatusInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
