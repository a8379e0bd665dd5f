package com.tencent.navix.api.observer;

/**
 * 可注册到导航器的公开观察者。
 */
public interface PublicObserver {
}
