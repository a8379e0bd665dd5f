/*
 * Single required callback that receives log events tagged with a module id.
 */
package com.tencent.navix.api.observer;

/**
 * 导航日志事件回调。
 */
public interface NavigatorLogObserver extends PublicObserver {

    void onNavLogEvent(int moduleId, String event, String message);
}
