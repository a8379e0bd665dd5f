/*
 * String helpers. flatToString joins with no spaces, so the list [a, b] becomes "a,b".
 */
package com.tencent.gaya.framework.tools;

import java.util.List;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 以 "," 连接列表中的字符串，列表为空时返回 ""
     */
    public static String flatToString(List<String> list) {
        return list == null ? "" : String.join(",", list);
    }
}
