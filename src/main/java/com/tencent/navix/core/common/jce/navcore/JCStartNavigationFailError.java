/*
 * The code and message passed to onStartNavigationFail together with the trip id.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 导航启动失败。
 */
public class JCStartNavigationFailError extends JceStruct {

    public int code_;
    public String msg_;
}
