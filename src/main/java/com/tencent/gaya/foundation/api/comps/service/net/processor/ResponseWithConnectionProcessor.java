/*
 * Response hook that also receives the HttpURLConnection. Because it is a ResponseProcessor, it
 * must still implement onResponse.
 */
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;

import java.net.HttpURLConnection;

/**
 * 需要原始连接的响应处理器，代替 onResponse 被调用
 */
public interface ResponseWithConnectionProcessor extends ResponseProcessor {
    void onResponseConnection(HttpURLConnection connection, NetResponse response);
}
