package com.tencent.gaya.foundation.api.comps.service.net.processor;

/**
 * 请求或响应处理器的标记接口
 */
public interface HttpProcessor {
}
