/*
 * Holds one HTTP request assembled by the nested Builder. The builder collects url, optional body,
 * headers, timeout, retry count, debug flag and processors, and build() hands them to the
 * constructor. The method is never set directly: it is GET unless a body was given. Each instance
 * draws a fresh id from a process-wide counter when constructed; this is the id that
 * NetAdapter.cancel takes.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 网络请求，由 {@link Builder} 创建，每个请求有唯一 id
 */
public class NetRequest {

    public enum HttpMethod {
        GET, POST
    }

    /**
     * Shared by every request. incrementAndGet keeps ids unique across threads, and the first id
     * is 1.
     */
    private static final AtomicLong nextId = new AtomicLong();

    private final long requestId = nextId.incrementAndGet();
    private final String url;
    private final HttpMethod method;
    private final byte[] postData;
    private final Map<String, String> headers;
    private final int timeOut;
    private final int retryNum;
    private final boolean debuggable;
    private final List<HttpProcessor> processors;

    protected NetRequest(Builder builder) {
        url = builder.url;
        // Any body set through post(), even an empty array, makes the request POST. post(null)
        // returns it to GET.
        method = builder.postData == null ? HttpMethod.GET : HttpMethod.POST;
        postData = builder.postData;
        // The builder's map and list are kept by reference, not copied. Two requests built from
        // one builder therefore share the same headers map and processor list.
        headers = builder.headers;
        timeOut = builder.timeOut;
        retryNum = builder.retryNum;
        debuggable = builder.debuggable;
        processors = builder.processors;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same value as getUrl, because the request stores only one url.
     */
    public String getOriginalUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public byte[] getPostData() {
        return postData;
    }

    /** 可由请求处理器修改 */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Always an empty set for this class.
     */
    public Set<String> getRespHeaders() {
        return Collections.emptySet();
    }

    /** 不使用代理时为 null */
    public Proxy getProxy() {
        return null;
    }

    /** 超时毫秒数，0 为平台默认 */
    public int getTimeOut() {
        return timeOut;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public List<HttpProcessor> getProcessors() {
        return processors;
    }

    /**
     * 请求构造器：默认 GET，设置 post 数据后为 POST
     */
    public static class Builder {
        final String url;
        byte[] postData;
        /**
         * Filled by header(). A repeated key keeps only the last value given.
         */
        final Map<String, String> headers = new HashMap<>();
        int timeOut;
        /**
         * retryNum starts at 1 and timeOut at 0 unless their setters are called.
         */
        int retryNum = 1;
        boolean debuggable;
        /**
         * processor() appends, so processors stay in the order added and duplicates are kept.
         */
        final List<HttpProcessor> processors = new ArrayList<>();

        public Builder(String url) {
            this.url = url;
        }

        public Builder post(byte[] data) {
            postData = data;
            return this;
        }

        public Builder header(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder timeOut(int millis) {
            timeOut = millis;
            return this;
        }

        public Builder retryNum(int num) {
            retryNum = num;
            return this;
        }

        public Builder debuggable(boolean enable) {
            debuggable = enable;
            return this;
        }

        public Builder processor(HttpProcessor processor) {
            processors.add(processor);
            return this;
        }

        /**
         * Each call makes a distinct request with its own new id.
         */
        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
