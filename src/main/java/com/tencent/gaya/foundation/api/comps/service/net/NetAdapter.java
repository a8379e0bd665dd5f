/*
 * Transport contract: run a NetRequest to get its NetResponse, or cancel a request by its id.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

/**
 * 网络适配器：执行请求并可按请求 id 取消
 */
public interface NetAdapter {

    NetResponse doConnect(NetRequest request);

    boolean cancel(long requestId);
}
