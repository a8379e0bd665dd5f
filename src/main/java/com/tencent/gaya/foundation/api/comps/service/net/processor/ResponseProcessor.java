/*
 * Hook that receives the filled NetResponse for a request.
 */
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;

/**
 * 每次连接尝试结束后调用
 */
public interface ResponseProcessor extends HttpProcessor {
    void onResponse(NetResponse response);
}
