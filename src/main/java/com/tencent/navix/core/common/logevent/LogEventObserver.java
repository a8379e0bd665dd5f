/*
 * Receives engine log events either as text or as integer values; NavLog implements it by writing
 * them to the system log.
 */
package com.tencent.navix.core.common.logevent;

/**
 * 引擎日志事件的内部接收者。
 */
public interface LogEventObserver {

    void onLogEvent(int moduleId, int eventId, String message, String tag);

    void onLogEventValue(int moduleId, int eventId, int eventValue);
}
