/*
 * Process-wide singleton reached through share() and filled in two steps. init stores the
 * application context and config, and setBizContext later stores the component table. The fields
 * are volatile, so values written on one thread are seen by readers on others; each getter returns
 * null until its step has run.
 */
package com.tencent.navix.core;

import android.content.Context;

import com.tencent.navix.api.NavigatorConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 共享上下文：应用 context、配置（init 后有）与组件（start 后有）。
 */
public final class NavigatorContext {

    private static final NavigatorContext SHARED = new NavigatorContext();

    private volatile Context applicationContext;
    private volatile NavigatorConfig config;
    private volatile BizContext bizContext;

    private NavigatorContext() {
    }

    public static NavigatorContext share() {
        return SHARED;
    }

    public void init(Context applicationContext, NavigatorConfig config) {
        this.applicationContext = applicationContext;
        this.config = config;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public NavigatorConfig getConfig() {
        return config;
    }

    public void setBizContext(BizContext bizContext) {
        this.bizContext = bizContext;
    }

    /**
     * @return null until the SDK is started
     */
    public BizContext getBizContext() {
        return bizContext;
    }

    /**
     * SDK 组件表，按类型取组件。
     */
    public static final class BizContext {

        private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

        /**
         * A second put for the same type replaces the first; a null component throws, because
         * ConcurrentHashMap rejects null values.
         */
        public <T> void putComponent(Class<T> type, T component) {
            components.put(type, component);
        }

        public <T> T getComponent(Class<T> type) {
            // An absent type returns null, since casting null succeeds; keys match only by the
            // exact class passed in.
            return type.cast(components.get(type));
        }
    }
}
