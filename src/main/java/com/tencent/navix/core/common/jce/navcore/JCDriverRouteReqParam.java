/*
 * Engine request carrying start and end points, either of which may be null.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 驾车算路请求：起点与终点。
 */
public class JCDriverRouteReqParam extends JceStruct {

    public JCNavPoint start_;
    public JCNavPoint end_;
}
