/*
 * One cycling or walking route, identified by its route id and listed in JCNonMotorRoutePlan.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 骑行/步行路线：距离（米）、时间（分钟）。
 */
public class JCNonMotorRoute extends JceStruct {

    public String route_id_;
    public int distance_;
    public int time_;
}
