/*
 * A route id with its text, delivered by DriveNavigatorCallback.onRecommendRouteInfo.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 推荐路线。
 */
public class JCRecommendRouteInfo extends JceStruct {

    public String route_id_;
    public String text_;
}
