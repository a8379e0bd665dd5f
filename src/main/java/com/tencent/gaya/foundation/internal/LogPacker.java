/*
 * Joins log lines into UTF-8 bytes with no trailing newline. An empty list yields zero bytes.
 */
package com.tencent.gaya.foundation.internal;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 日志打包：逐行以换行连接，UTF-8 编码
 */
final class LogPacker {

    private LogPacker() {
    }

    static byte[] pack(List<String> lines) {
        return String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
    }
}
