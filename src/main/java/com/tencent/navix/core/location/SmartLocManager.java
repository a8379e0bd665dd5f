/*
 * A process-wide singleton that keeps the latest value per key in a concurrent map; a later update
 * for the same key replaces the earlier value.
 */
package com.tencent.navix.core.location;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 引擎下发的智能定位键值。
 */
public final class SmartLocManager {

    private static final SmartLocManager INSTANCE = new SmartLocManager();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private SmartLocManager() {
    }

    public static SmartLocManager getInstance() {
        return INSTANCE;
    }

    public void update(String key, String value) {
        // A null key or value throws NullPointerException, because ConcurrentHashMap rejects
        // nulls.
        values.put(key, value);
    }
}
