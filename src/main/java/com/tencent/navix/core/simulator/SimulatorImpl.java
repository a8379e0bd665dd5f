/*
 * Holds the last config given to enable; a non-null config means simulation is on, and
 * enable(null) turns it off again.
 */
package com.tencent.navix.core.simulator;

import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.simulate.Simulator;

/**
 * 模拟导航设置：给出配置即启用。
 */
public class SimulatorImpl implements Simulator {

    private volatile SimulatorConfig config;

    @Override
    public void enable(SimulatorConfig config) {
        this.config = config;
    }

    public boolean isEnabled() {
        return config != null;
    }

    public SimulatorConfig getConfig() {
        return config;
    }
}
