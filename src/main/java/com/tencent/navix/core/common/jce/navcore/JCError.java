/*
 * Engine error code and message, copied into NavError.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 引擎错误。
 */
public class JCError extends JceStruct {

    public int code_;
    public String msg_;
}
