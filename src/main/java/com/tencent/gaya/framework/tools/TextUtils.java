/*
 * Text helpers: a null-or-empty test and a byte-count formatter.
 */
package com.tencent.gaya.framework.tools;

import java.util.Locale;

/**
 * 文本工具
 */
public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 字节数转为可读大小，如 512B、1.5KB、2.0MB
     */
    public static String humanSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        // Divides by 1024 until the size is under 1024 or the unit reaches TB. For example, 1536
        // becomes 1.5 after one step with unit 0, giving "1.5KB". Sizes beyond TB stay in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
