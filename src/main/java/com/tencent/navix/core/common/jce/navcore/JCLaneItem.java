package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 一条车道；recommend_ marks a lane to take.
 */
public class JCLaneItem extends JceStruct {

    /**
     * True draws the lane white in LaneBitmapFactory, false draws it grey.
     */
    public boolean recommend_;
}
