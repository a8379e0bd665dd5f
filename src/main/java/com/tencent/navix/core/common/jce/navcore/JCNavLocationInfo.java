/*
 * NavLocationManager fills one from each device Location and passes it to the engine; non-motor
 * navigation updates also carry one.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 引擎的位置：经纬度、速度（米/秒）、方向（度）、时间（毫秒）。
 */
public class JCNavLocationInfo extends JceStruct {

    public double lat_;
    public double lng_;
    public float speed_;
    public float course_;
    public long timestamp_;
}
