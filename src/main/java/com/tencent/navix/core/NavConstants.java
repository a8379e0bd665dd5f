package com.tencent.navix.core;

/**
 * SDK 常量。
 */
public final class NavConstants {

    /** SDK 接口事件上报的模块名 */
    public static final String REPORT_MODULE = "navix_sdk";

    /**
     * Private so this constants holder is never instantiated.
     */
    private NavConstants() {
    }
}
