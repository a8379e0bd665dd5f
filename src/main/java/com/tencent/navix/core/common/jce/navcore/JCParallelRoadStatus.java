/*
 * A single integer status delivered by DriveNavigatorCallback.onUpdateParallelRoad.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 主辅路状态。
 */
public class JCParallelRoadStatus extends JceStruct {

    public int status_;
}
