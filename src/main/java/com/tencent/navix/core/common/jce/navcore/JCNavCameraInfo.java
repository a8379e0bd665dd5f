/*
 * Plain public fields with no logic; DriveNavigatorCallback.onCameraInfoUpdate delivers these as a
 * list.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 电子眼：类型、距离（米）、限速（公里/小时）。
 */
public class JCNavCameraInfo extends JceStruct {

    public int type_;
    public int distance_;
    public int speed_limit_;
}
