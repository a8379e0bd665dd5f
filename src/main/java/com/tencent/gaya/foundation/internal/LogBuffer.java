/*
 * Keeps a bounded in-memory log of recent lines and exports them newest first. log() formats a
 * line with the current time and tag, then posts it as a message with what 0 to a static handler.
 * LogHandler appends the line on the looper thread under the lock and drops the oldest lines
 * beyond maxSize. Because the handler is static and inner, the instance that created it receives
 * every posted line. dump() copies the lines under the same lock and hands them to LogPacker.pack.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * 日志缓存器。<br>
 * 格式：[时间][TAG]日志消息<br>
 * <br>
 * 默认缓存 3000 行。
 */
final class LogBuffer {
    /** 时间打印格式 */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.CHINA);
    /** 日志缓存上限 */
    int maxSize = 3000;

    /** 锁，写线程安全 */
    private final Object lock = new Object();
    /** 一行一条日志的容器，当对目标使用写锁时，queue 处于线程安全状态 */
    private final LinkedList<String> lines = new LinkedList<>();

    /** 缓存 log 信息的关联目标线程 */
    private static Handler handler;

    /** 日志缓存 */
    LogBuffer() {
        // Only the first construction starts the named thread; later instances reuse its handler.
        if (null == handler) {
            HandlerThread thread = new HandlerThread("open_c_log");
            thread.start();
            handler = new LogHandler(thread.getLooper());
        }
    }

    /**
     * 指定某个线程
     *
     * @param logThread looper
     */
    private LogBuffer(Looper logThread) {
        if (null == handler) {
            handler = new LogHandler(logThread);
        }
    }

    /**
     * 设置日志队列的最大长度，默认 3000
     *
     * @param newSize 新的长度
     */
    private void setMaxSize(int newSize) {
        maxSize = newSize;
    }

    /**
     * 追加一行日志，超出上限时丢弃最早的日志
     *
     * @param line 一行 log 信息
     */
    private void appendLine(String line) {
        synchronized (lock) {
            lines.offerLast(line);
            // A loop rather than a single removal, so the list also shrinks after maxSize is
            // lowered; with maxSize 3000, a 3001st line removes exactly the oldest one.
            while (lines.size() > maxSize) {
                lines.removeFirst();
            }
        }
    }

    /**
     * Formatting happens on the calling thread, so the timestamp is the call time; static
     * synchronized serializes use of the shared SimpleDateFormat.
     */
    static synchronized void log(String tag, String log) {
        Message.obtain(handler, 0, String.format("[%s][%s]%s", timeFormat.format(new Date()), tag, log)).sendToTarget();
    }

    /**
     * 导出缓存的日志
     *
     * @return 由新到旧打包后的日志
     */
    final byte[] dump() {
        List<String> clogs = new ArrayList<>();
        synchronized (lock) {
            //由新到旧遍历
            for (ListIterator<String> iterator = lines.listIterator(lines.size()); iterator.hasPrevious(); ) {
                // Starting the iterator at size() and walking backwards gives newest-first order:
                // lines a, b, c come out as c, b, a.
                clogs.add(iterator.previous());
            }
        }
        return LogPacker.pack(clogs);
    }

    /**
     * 将日志异步写入缓存的 Handler
     */
    final class LogHandler extends Handler {

        LogHandler(Looper looper) {
            super(looper);
        }

        /**
         * 处理日志消息
         *
         * @param message message
         */
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Only what 0 is treated as a log line; obj is cast to String because log() posts a
            // formatted String.
            if (0 == message.what) {
                LogBuffer.this.appendLine((String) message.obj);
            }
        }
    }
}
