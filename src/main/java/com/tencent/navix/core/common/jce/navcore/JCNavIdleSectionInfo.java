/*
 * Delivered by DriveNavigatorCallback.onEnterIdleSection; a plain field with no logic.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 无引导路段：长度（米）。
 */
public class JCNavIdleSectionInfo extends JceStruct {

    public int distance_;
}
