/*
 * Engine drive update holding a location and main route data, both of which the converter treats
 * as optional.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 驾车导航数据更新；main_route_data_ may be null.
 */
public class JCDriveNavDataInfo extends JceStruct {

    public JCNavLocationInfo location_;
    public JCNavRouteData main_route_data_;
}
