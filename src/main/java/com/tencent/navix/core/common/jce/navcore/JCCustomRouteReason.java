/*
 * Engine code and message, which the converter turns into a NavCustomRouteReason and maps null to
 * null.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 自定义路线原因。
 */
public class JCCustomRouteReason extends JceStruct {

    public int code_;
    public String msg_;
}
