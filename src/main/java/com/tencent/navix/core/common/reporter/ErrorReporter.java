/*
 * A process-wide singleton that writes each error code and message at error level and holds no
 * other state.
 */
package com.tencent.navix.core.common.reporter;

import android.util.Log;

/**
 * 错误上报：上报服务在此不可用，错误写入日志（tag "NavError"）。
 */
public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void reportError(int code, String message) {
        Log.e("NavError", code + " " + message);
    }
}
