/*
 * Sorts the request's processors into request-side and response-side lists once, at construction,
 * keeping the order they were added in.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理器按请求、响应预先分好的请求
 */
public final class ProcessorNetRequest extends NetRequest {

    /**
     * Both lists are typed as HttpProcessor, so their elements need a cast before onRequest or
     * onResponse can be called.
     */
    final List<HttpProcessor> requestProcessors = new ArrayList<>();
    final List<HttpProcessor> responseProcessors = new ArrayList<>();

    public ProcessorNetRequest(NetRequest.Builder builder) {
        super(builder);
        for (HttpProcessor processor : getProcessors()) {
            if (processor instanceof RequestProcessor) {
                requestProcessors.add(processor);
            }
            // This is not an else-if. A processor implementing both interfaces lands in both
            // lists, and one implementing neither lands in none.
            if (processor instanceof ResponseProcessor) {
                responseProcessors.add(processor);
            }
        }
    }
}
