/*
 * Switches later navigation starts to a simulation driven by the given config.
 */
package com.tencent.navix.api.simulate;

import com.tencent.navix.api.config.SimulatorConfig;

/**
 * 模拟导航开关：启用后 startNavigation 按配置走模拟导航。
 */
public interface Simulator {

    void enable(SimulatorConfig config);
}
