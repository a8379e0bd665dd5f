/*
 * DriveNavigatorCallback delivers this through onTrafficJamInfoUpdate; onClearTrafficJamInfo takes
 * no data.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 前方拥堵：长度（米）、通过时间（分钟）。
 */
public class JCTrafficJamInfo extends JceStruct {

    public int distance_;
    public int time_;
}
