/*
 * Key-value entries in an append-only list guarded by the instance lock, so reads and writes from
 * several threads do not interleave.
 */
package com.tencent.gaya.framework.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 键值容器
 */
public final class KVMap {

    private KVMap() {
    }

    /**
     * 按添加顺序保存每一个键值，同一键可多次添加
     */
    public static final class KeyValues {
        private final List<Object[]> entries = new ArrayList<>();

        /**
         * Stores the type beside the value, but getValue returns a plain Object and never checks
         * that type.
         */
        public synchronized <T> KeyValues addValue(Object key, Class<T> type, T value) {
            entries.add(new Object[]{key, type, value});
            return this;
        }

        /**
         * 读取某键最后添加的值，没有时返回 null
         */
        public synchronized Object getValue(Object key) {
            // Scans newest first: if key A is added with 1 and then 2, getValue(A) returns 2.
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i)[0].equals(key)) {
                    return entries.get(i)[2];
                }
            }
            return null;
        }
    }
}
