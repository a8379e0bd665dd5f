/*
 * Route progress keyed by route id; non-motor updates carry one as their main route.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 一条路线的导航数据：剩余距离（米）、剩余时间（分钟）。
 */
public class JCNavRouteData extends JceStruct {

    public String route_id_;
    public int remain_distance_;
    public int remain_time_;
}
