/*
 * An integer type tag plus opaque bytes, delivered by DriveNavigatorCallback.onRawMessage.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 原始消息：类型与数据。
 */
public class RawMessageInfo extends JceStruct {

    public int type_;
    public byte[] data_;
}
