/*
 * Describes the result of one NetRequest. A network layer writes values through the nested
 * Builder, and callers read them back through the getters. The two enums supply the integer codes
 * stored by errorCode and networkStatus.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.foundation.api.comps.service.net.exception.NetErrorException;

import java.io.InputStream;
import java.util.Map;

/**
 * 网络响应，结果由 {@link #getBuilder()} 写入
 */
public interface NetResponse {

    /** 错误码，HTTP_OK 为成功 */
    enum NetworkError {
        HTTP_OK, URL_FORMAT, OPEN_CONNECT_IO, OPEN_CONNECT_SECURITY, OPEN_CONNECT_ILLEGAL_ARGUMENT,
        OPEN_CONNECT_UNSUPPORTED_OPERATION, SET_REQUEST_METHOD_PROTOCOL, SET_REQUEST_METHOD_SECURITY,
        WRITE_POST_DATE_UNKNOWN_HOST, WRITE_POST_DATA_IO, CANCEL_CONNECT, CONNECTING_TIMEOUT, CONNECTING_IO,
        GET_RESP_CODE_IO, READ_DATE_IO, HTTP_NOT_OK, OTHERS;

        /**
         * The code is the declaration position, so HTTP_OK is 0 and OTHERS is 16. Inserting or
         * reordering constants shifts every code after that point.
         */
        public int getCode() {
            return ordinal();
        }
    }

    enum NetworkStatus {
        /**
         * Unlike NetworkError, the value is given explicitly rather than taken from the ordinal.
         */
        CANCEL(1);

        private final int status;

        NetworkStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Each setter returns the builder so calls chain while the response is filled.
     */
    interface Builder {
        Builder status(int status);

        Builder charset(String charset);

        Builder header(String key, String value);

        Builder errorCode(int errorCode);

        Builder content(long length, String encoding);

        Builder dataStream(InputStream stream);

        Builder exception(NetErrorException exception);

        Builder networkInfo(String info);

        Builder networkStatus(int status);
    }

    Builder getBuilder();

    NetRequest getRequest();

    int getStatus();

    String getCharset();

    /** 响应头，多值以 "," 连接 */
    Map<String, String> getHeaders();

    int getErrorCode();

    long getContentLength();

    String getContentEncoding();

    /** 成功时的数据流，由调用方读取并关闭 */
    InputStream getDataStream();

    NetErrorException getException();

    String getNetworkInfo();

    /** 0，或取消后的 {@link NetworkStatus#CANCEL} */
    int getNetworkStatus();
}
