/*
 * Implements NetResponse as a plain holder paired with its own builder. A ResponseBuilder is
 * created for a request, build() makes the response and keeps it, and every setter writes straight
 * into that response's fields. getBuilder returns the same builder, so code holding only the
 * response can still fill it. Fields keep Java defaults (0, null, empty headers) until a setter
 * writes them.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.exception.NetErrorException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link NetResponse} 的实现，由自身的 {@link ResponseBuilder} 填写
 */
final class NetResponseImpl implements NetResponse {

    /**
     * Points back to the builder that created this response; getBuilder returns it.
     */
    private final ResponseBuilder builder;
    private final NetRequest request;
    private int status;
    private String charset;
    private final Map<String, String> headers = new HashMap<>();
    private int errorCode;
    private long contentLength;
    private String contentEncoding;
    private InputStream dataStream;
    private NetErrorException exception;
    private String networkInfo;
    private int networkStatus;

    private NetResponseImpl(ResponseBuilder builder) {
        this.builder = builder;
        // Taken from the builder, so this is the request given to the ResponseBuilder constructor.
        this.request = builder.request;
    }

    static final class ResponseBuilder implements NetResponse.Builder {
        private final NetRequest request;
        private NetResponseImpl response;

        ResponseBuilder(NetRequest request) {
            this.request = request;
        }

        /**
         * Must run before any setter: until then response is null and each setter throws
         * NullPointerException. Calling it again replaces the held response, so later setters
         * write only to the new one.
         */
        NetResponseImpl build() {
            response = new NetResponseImpl(this);
            return response;
        }

        /**
         * Setters declare ResponseBuilder as their return type, narrowing the interface's type, so
         * package code can chain them without casts.
         */
        @Override
        public ResponseBuilder status(int status) {
            response.status = status;
            return this;
        }

        @Override
        public ResponseBuilder charset(String charset) {
            response.charset = charset;
            return this;
        }

        @Override
        public ResponseBuilder header(String key, String value) {
            // A repeated key replaces its earlier value, so the caller must join multiple values
            // before passing them.
            response.headers.put(key, value);
            return this;
        }

        @Override
        public ResponseBuilder errorCode(int errorCode) {
            response.errorCode = errorCode;
            return this;
        }

        @Override
        public ResponseBuilder content(long length, String encoding) {
            response.contentLength = length;
            response.contentEncoding = encoding;
            return this;
        }

        @Override
        public ResponseBuilder dataStream(InputStream stream) {
            response.dataStream = stream;
            return this;
        }

        @Override
        public ResponseBuilder exception(NetErrorException exception) {
            response.exception = exception;
            return this;
        }

        @Override
        public ResponseBuilder networkInfo(String info) {
            response.networkInfo = info;
            return this;
        }

        @Override
        public ResponseBuilder networkStatus(int status) {
            response.networkStatus = status;
            return this;
        }
    }

    @Override
    public ResponseBuilder getBuilder() {
        return builder;
    }

    @Override
    public NetRequest getRequest() {
        return request;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getCharset() {
        return charset;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live map rather than a copy, so changes made by a caller show in later
        // reads.
        return headers;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public String getContentEncoding() {
        return contentEncoding;
    }

    @Override
    public InputStream getDataStream() {
        return dataStream;
    }

    @Override
    public NetErrorException getException() {
        return exception;
    }

    @Override
    public String getNetworkInfo() {
        return networkInfo;
    }

    @Override
    public int getNetworkStatus() {
        return networkStatus;
    }
}
