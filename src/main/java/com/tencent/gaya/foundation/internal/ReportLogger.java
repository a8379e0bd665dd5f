/*
 * Debug logging helpers for reporting: one logs a caller's stack frame, and the other formats a
 * fixed ten-value record as text.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import java.util.Arrays;

/**
 * 上报过程的日志
 */
final class ReportLogger {
    private static final String TAG = "ReportLogger";

    private ReportLogger() {
    }

    /**
     * 记录调用者所在的方法
     */
    static void trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Reads a fixed stack depth; the length check prevents an out-of-range read when the stack
        // is shorter.
        if (stack.length > 2) {
            Log.d(TAG, "trace " + stack[2]);
        }
    }

    /**
     * 一次被监控调用的 10 个值
     */
    static final class ReportRecord {
        private final Object[] values;

        ReportRecord(boolean flag, String s1, String s2, String s3, long mark, long time,
                     String s4, String s5, String s6, String s7) {
            // Primitives are boxed into the array in parameter order, so toString prints for
            // example [true, a, b, c, 5, 1000, d, e, f, g].
            values = new Object[]{flag, s1, s2, s3, mark, time, s4, s5, s6, s7};
        }

        @Override
        public String toString() {
            return Arrays.toString(values);
        }
    }
}
