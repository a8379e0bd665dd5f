/*
 * Passed to DriveNavigatorCallback.onArriveWaypoint and identifies the waypoint by index and by
 * name.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 途经点。
 */
public class JCNavWaypoint extends JceStruct {

    public int index_;
    public String name_;
}
