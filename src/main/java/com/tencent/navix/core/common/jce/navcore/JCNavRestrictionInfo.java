package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 限行信息。
 */
public class JCNavRestrictionInfo extends JceStruct {
}
