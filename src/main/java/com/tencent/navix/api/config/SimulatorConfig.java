/*
 * Immutable value set once by the constructor. It chooses how simulated navigation gets its
 * positions and at what speed.
 */
package com.tencent.navix.api.config;

import java.io.File;

/**
 * 模拟导航配置：模拟方式、模拟速度与回放文件。
 */
public class SimulatorConfig {

    public enum Type {
        /** 沿路线模拟定位 */
        SIMULATE_LOCATIONS_ALONG_ROUTE,
        /** 始终沿主路线模拟定位 */
        SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE,
        /** 从文件回放定位 */
        REPLAY_LOCATIONS_FROM_FILE
    }

    private final Type type;
    /**
     * Stored as given, with no range check, so zero or negative values pass through.
     */
    private final int simulateSpeed;
    /**
     * Null is accepted here.
     */
    private final File replayFile;

    /**
     * @param replayFile read only by REPLAY_LOCATIONS_FROM_FILE
     */
    public SimulatorConfig(Type type, int simulateSpeed, File replayFile) {
        this.type = type;
        this.simulateSpeed = simulateSpeed;
        this.replayFile = replayFile;
    }

    public Type getType() {
        return type;
    }

    public int getSimulateSpeed() {
        return simulateSpeed;
    }

    public File getReplayFile() {
        return replayFile;
    }
}
