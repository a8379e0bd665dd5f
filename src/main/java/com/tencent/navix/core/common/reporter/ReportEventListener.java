/*
 * Receives engine report events; EventReporter.getInstance returns a listener that logs them.
 */
package com.tencent.navix.core.common.reporter;

import com.tencent.navix.core.common.jce.navcore.JCReportEvent;

/**
 * 引擎上报事件的接收者。
 */
public interface ReportEventListener {

    void onReportEvent(JCReportEvent event);
}
