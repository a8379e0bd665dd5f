/*
 * Tags for log lines. NET_URL_CONNECTOR is the only tag.
 */
package com.tencent.gaya.foundation.api.comps.tools.logger;

/**
 * 通用日志标签
 */
public enum CommonLogTags {
    NET_URL_CONNECTOR
}
