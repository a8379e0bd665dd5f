/*
 * Delivered by DriveNavigatorCallback.onTollStationInfoUpdate; plain fields with no logic.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 收费站：名称、距离（米）。
 */
public class JCTollStationInfo extends JceStruct {

    public String name_;
    public int distance_;
}
