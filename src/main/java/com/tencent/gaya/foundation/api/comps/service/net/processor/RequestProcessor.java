/*
 * Hook that receives the request before it is sent and may edit its mutable headers map.
 */
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

/**
 * 请求发出前调用
 */
public interface RequestProcessor extends HttpProcessor {
    void onRequest(NetRequest request);
}
