/*
 * One key/value pair delivered by onSmartLocInfo; SmartLocManager.update stores such pairs.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 智能定位键值。
 */
public class JCSmartLocInfo extends JceStruct {

    public String key_;
    public String value_;
}
