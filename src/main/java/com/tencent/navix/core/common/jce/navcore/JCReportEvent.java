/*
 * EventReporter turns each such event into a log line and adds the configured report source.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 引擎上报的事件：名称与附加信息。
 */
public class JCReportEvent extends JceStruct {

    public String name_;
    public String extra_;
}
