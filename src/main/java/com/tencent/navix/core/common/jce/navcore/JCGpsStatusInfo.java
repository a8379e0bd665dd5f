/*
 * Engine GPS status code, copied unchanged into NavGpsStatusInfo.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * GPS 信号状态。
 */
public class JCGpsStatusInfo extends JceStruct {

    public int status_;
}
