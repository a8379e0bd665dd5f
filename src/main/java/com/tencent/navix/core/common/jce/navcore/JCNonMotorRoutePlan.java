/*
 * Groups JCNonMotorRoute entries under a session id and fits the routePlan argument of
 * onRerouteSucceeded for non-motor modes.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 骑行/步行算路结果。
 */
public class JCNonMotorRoutePlan extends JceStruct {

    public String session_id_;
    public ArrayList<JCNonMotorRoute> routes_;
}
