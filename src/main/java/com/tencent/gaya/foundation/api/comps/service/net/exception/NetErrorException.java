/*
 * Network failure carrying an integer error code. Its message comes from a cause, a given message,
 * or the body of a server error stream read as UTF-8 text.
 */
package com.tencent.gaya.foundation.api.comps.service.net.exception;

import com.tencent.gaya.framework.tools.Streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 带错误码的网络异常
 */
public class NetErrorException extends Exception {

    private final int errorCode;

    public NetErrorException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public NetErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * 以服务端返回的错误内容为消息，流为空时无消息
     */
    public NetErrorException(int errorCode, InputStream errorStream) {
        this(errorCode, readAll(errorStream));
    }

    private static String readAll(InputStream in) {
        if (in == null) {
            return null;
        }
        // try-with-resources closes the given stream whether the read succeeds or fails, so the
        // caller must not reuse it.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Streams.copy(stream, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure drops any partial body and leaves the message null.
            return null;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
