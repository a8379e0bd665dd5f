package com.tencent.pangu.mapbiz.internal.util;

public class MBObjectUtil {
    /**
     * Null-safe equality: two nulls are equal, a null never equals a non-null.
     */
    public static boolean equals(Object a, Object b) {
        // Same rule as java.util.Objects.equals. When both are non-null, a's equals decides.
        return a == null ? b == null : a.equals(b);
    }
}
