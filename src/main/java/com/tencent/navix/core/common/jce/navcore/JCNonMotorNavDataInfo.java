/*
 * One cycling or walking update that pairs the location with route progress and is handed to
 * NonMotorNavigatorCallback.onNavDataInfoUpdate.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 骑行/步行导航数据更新；main_route_data_ may be null.
 */
public class JCNonMotorNavDataInfo extends JceStruct {

    public JCNavLocationInfo location_;
    public JCNavRouteData main_route_data_;
}
