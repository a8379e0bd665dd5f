/*
 * Static stream helpers: writing a byte array, copying one stream into another in 8 KB chunks, and
 * closing quietly. Also holds a generic one-method callback type.
 */
package com.tencent.gaya.framework.tools;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流工具
 */
public final class Streams {

    private Streams() {
    }

    /**
     * 回调
     */
    public interface Callback<T> {
        void callback(T t);
    }

    /**
     * 将数据写入输出流，流为空时不做任何事
     */
    public static void pipe(byte[] data, OutputStream out) throws IOException {
        if (out == null || data == null) {
            return;
        }
        out.write(data);
        // Flushes after writing, so buffered output is pushed on before the method returns.
        out.flush();
    }

    /**
     * 将输入流的全部内容写入输出流，不关闭两者
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // Loops until read returns -1. Unlike pipe, this method does not flush out.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * 关闭并忽略异常
     */
    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
