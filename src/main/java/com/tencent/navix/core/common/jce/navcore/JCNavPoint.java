/*
 * A bare latitude/longitude pair with no behavior of its own.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 经纬度点。
 */
public class JCNavPoint extends JceStruct {

    public double lat_;
    public double lng_;
}
