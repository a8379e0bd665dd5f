/*
 * Non-instantiable holder for the source name attached to engine event reports.
 */
package com.tencent.navix.core;

/**
 * 核心模块配置。
 */
public final class CoreConfig {

    /** 引擎事件上报的来源 */
    public static final String reportSource = "navix_core";

    private CoreConfig() {
    }
}
