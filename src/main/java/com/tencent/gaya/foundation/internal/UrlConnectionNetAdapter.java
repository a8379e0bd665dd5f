/*
 * Sends HTTP requests over HttpURLConnection with a bounded number of attempts, and lets another
 * thread cancel a request by id. doConnect runs performRequest on the calling thread.
 * performRequest runs request processors, then opens and configures a new connection on each
 * attempt. It records status, headers and the body stream into one response builder, and runs
 * response processors after every attempt. Each attempt registers a ConnectionHolder in a
 * concurrent map under the request id; cancel finds it there, stops the shared RetryState, marks
 * the holder and disconnects.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.service.net.NetAdapter;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.exception.NetErrorException;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseWithConnectionProcessor;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.StringUtils;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基于 HttpURLConnection 的网络适配器，支持重试与取消
 */
public final class UrlConnectionNetAdapter implements NetAdapter {

    private final static String logTag = CommonLogTags.NET_URL_CONNECTOR.name();

    /**
     * Static, so it is shared by every instance and rewritten by each performRequest call; logging
     * in cancel follows whichever request set it last.
     */
    private static boolean debuggable = false;

    /**
     * Keyed by request id and read from cancel on other threads, hence the concurrent map. Two
     * requests with the same id overwrite each other's entry, and the first to finish removes it
     * for both.
     */
    private final Map<Long, ConnectionHolder> connections = new ConcurrentHashMap<>();

    /**
     * Counts attempts rather than extra retries; the count is clamped to 1..MAX_RETRY. For
     * example, 5 gives 3 attempts, 2 gives 2, and 0 or -1 gives 1. A failed attempt decrements the
     * count, and success or cancel clears retrying, which ends the loop.
     */
    static final class RetryState {
        private static final int MAX_RETRY = 3;
        /**
         * Only touched by the request thread; after a success it keeps the attempts that were left
         * unused.
         */
        int retriesLeft;
        /**
         * Volatile because cancel clears it from another thread while the request thread polls it
         * in the loop condition.
         */
        volatile boolean retrying;

        RetryState(int retries) {
            retrying = true;
            retriesLeft = retries;
            if (retriesLeft > MAX_RETRY) {
                retriesLeft = MAX_RETRY;
            }
            if (retriesLeft <= 0) {
                retriesLeft = 1;
            }
        }

        private boolean canRetry() {
            return retrying && retriesLeft > 0;
        }

        private void stopRetrying() {
            retrying = false;
        }

        final void consumeRetry() {
            retriesLeft--;
        }
    }

    /**
     * Links one attempt's connection to the request's RetryState so that cancel can reach both by
     * request id. A new holder replaces the previous one on every attempt, but all of them share
     * the same RetryState.
     */
    static final class ConnectionHolder {

        /**
         * Weak, so the map entry alone keeps neither object alive; performRequest holds strong
         * references while the request runs.
         */
        final WeakReference<HttpURLConnection> connectionRef;

        final WeakReference<RetryState> retryStateRef;
        /**
         * Atomic because it is set by the cancelling thread and read by the request thread before
         * connecting and after the loop.
         */
        final AtomicBoolean canceled = new AtomicBoolean(false);

        public ConnectionHolder(HttpURLConnection connection, RetryState retryState) {
            connectionRef = new WeakReference<>(connection);
            retryStateRef = new WeakReference<>(retryState);
        }

        private HttpURLConnection getConnection() {
            return connectionRef.get();
        }

        private RetryState getRetryState() {
            return retryStateRef.get();
        }

        private void markCanceled() {
            canceled.set(true);
        }

        private boolean isCanceled() {
            return canceled.get();
        }
    }

    /**
     * Always returns a response and never throws. Failures are recorded as an error code and
     * exception on the builder, and each failed attempt overwrites the previous attempt's error.
     * For example, with retryNum 2 and two timeouts, there are two attempts and the response
     * carries CONNECTING_TIMEOUT from the second.
     */
    private NetResponse performRequest(NetRequest request) {

        try {

            // A ProcessorNetRequest supplies its own request-processor list; other requests use
            // getProcessors. Exceptions from processors are swallowed so they cannot stop the
            // request.
            List<HttpProcessor> processors = request instanceof ProcessorNetRequest
                    ? ((ProcessorNetRequest) request).requestProcessors : request.getProcessors();

            for (HttpProcessor processor : processors) {
                if (processor instanceof RequestProcessor) {
                    ((RequestProcessor) processor).onRequest(request);
                }
            }
        } catch (Exception e) {
            // 防护机制
        }

        // Created before any network work so that every exit path, including a malformed URL,
        // returns the same object with errors filled in.
        NetResponse response = new NetResponseImpl.ResponseBuilder(request).build();

        String requestUrl = request.getUrl();

        int retryNum = request.getRetryNum();
        int timeoutMills = request.getTimeOut();
        byte[] postData = request.getPostData();
        Map<String, String> headers = request.getHeaders();
        Proxy proxy = request.getProxy();
        Set<String> respHeaders = request.getRespHeaders();
        debuggable = request.isDebuggable();

        URL url = null;

        try {
            url = new URL(requestUrl);
            if (debuggable) {
                final StringBuilder requestLog = new StringBuilder();
                requestLog.append("[");
                requestLog.append(request.getMethod().name());
                requestLog.append("]");
                requestLog.append("Url:").append(url);
                requestLog.append(" <= ").append(request.getOriginalUrl()).append(" ");
                // headers and respHeaders must be non-null, since both the log and the header loop
                // call isEmpty on them.
                if (!headers.isEmpty()) {
                    requestLog.append(headers);
                }
                if (!respHeaders.isEmpty()) {
                    requestLog.append(respHeaders);
                }
                if (postData != null) {
                    requestLog.append("Post#");
                    requestLog.append(TextUtils.humanSize(postData.length));
                }
                requestLog.append(" | ");
                requestLog.append("TimeOut:").append(timeoutMills).append("|");
                requestLog.append("RetryN:").append(retryNum);

                Log.i(logTag, requestLog.toString());
            }
        } catch (MalformedURLException e) {
            // With a malformed URL, url stays null, so no attempt is made and nothing is
            // registered for cancel.
            response.getBuilder().errorCode(NetResponse.NetworkError.URL_FORMAT.getCode())
                    .exception(new NetErrorException(0, e));
            if (debuggable) {
                Log.e(logTag, "The url is not a http/https! " + requestUrl, e);
            }
        }

        if (url != null) {

            RetryState retryState = new RetryState(retryNum);

            ConnectionHolder connectionHolder = null;

            HttpURLConnection httpURLConnection = null;

            while (retryState.canRetry()) {

                // A null proxy means a direct connection through Proxy.NO_PROXY.
                if (proxy == null) {
                    proxy = Proxy.NO_PROXY;
                }

                OutputStream outputStream = null;

                try {

                    try {
                        httpURLConnection = (HttpURLConnection) url.openConnection(proxy);
                    } catch (IOException e) {
                        throw new NetErrorException(NetResponse.NetworkError.OPEN_CONNECT_IO.getCode(), e);
                    } catch (SecurityException e) {
                        throw new NetErrorException(NetResponse.NetworkError.OPEN_CONNECT_SECURITY.getCode(), e);
                    } catch (IllegalArgumentException e) {
                        throw new NetErrorException(NetResponse.NetworkError.OPEN_CONNECT_ILLEGAL_ARGUMENT.getCode(), e);
                    } catch (UnsupportedOperationException e) {
                        throw new NetErrorException(NetResponse.NetworkError.OPEN_CONNECT_UNSUPPORTED_OPERATION.getCode(), e);
                    }

                    // Registered before configuration and connect, so a cancel can arrive during
                    // any later step of this attempt.
                    connectionHolder = new ConnectionHolder(httpURLConnection, retryState);

                    connections.put(request.getRequestId(), connectionHolder);

                    try {
                        httpURLConnection.setRequestMethod(request.getMethod().name());
                    } catch (ProtocolException e) {
                        throw new NetErrorException(NetResponse.NetworkError.SET_REQUEST_METHOD_PROTOCOL.getCode(), e);
                    } catch (SecurityException e) {
                        throw new NetErrorException(NetResponse.NetworkError.SET_REQUEST_METHOD_SECURITY.getCode(), e);
                    }
                    httpURLConnection.setUseCaches(false);

                    // Zero or negative timeouts leave the connection's own defaults in place; a
                    // positive value applies to both connect and read.
                    if (timeoutMills > 0) {
                        httpURLConnection.setConnectTimeout(timeoutMills);
                        httpURLConnection.setReadTimeout(timeoutMills);
                    }

                    String hostName = url.getHost();
                    if (!TextUtils.isEmpty(hostName)) {
                        // addRequestProperty appends rather than replaces, so a HOST entry in
                        // headers adds a second value. Entries with an empty key or value are
                        // skipped.
                        httpURLConnection.addRequestProperty("HOST", hostName);
                    }
                    if (!headers.isEmpty()) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                httpURLConnection.addRequestProperty(key, value);
                            }
                        }
                    }
                    // An empty array is treated like null: no output stream is opened and no body
                    // is sent.
                    if (postData != null && postData.length > 0) {
                        httpURLConnection.setDoOutput(true);
                        try {
                            outputStream = httpURLConnection.getOutputStream();
                        } catch (UnknownHostException e) {
                            throw new NetErrorException(NetResponse.NetworkError.WRITE_POST_DATE_UNKNOWN_HOST.getCode(), e);
                        } catch (IOException e) {
                            throw new NetErrorException(NetResponse.NetworkError.WRITE_POST_DATA_IO.getCode(), e);
                        } finally {
                            Streams.pipe(postData, outputStream);
                        }
                    }

                    // Catches a cancel that arrived before connect. The thrown error is caught
                    // below, consumes an attempt, and the loop then ends because retrying is
                    // already false.
                    if (connectionHolder.isCanceled()) {
                        if (debuggable) {
                            Log.e(logTag, "cancel and exception: " + request.getRequestId());
                        }
                        throw new NetErrorException(NetResponse.NetworkError.CANCEL_CONNECT.getCode(), "current request has been canceled!");
                    } else {
                        if (debuggable) {
                            Log.i(logTag, "do connect: " + request.getRequestId());
                        }
                        try {
                            httpURLConnection.connect();
                        } catch (SocketTimeoutException e) {
                            throw new NetErrorException(NetResponse.NetworkError.CONNECTING_TIMEOUT.getCode(), e);
                        } catch (IOException e) {
                            throw new NetErrorException(NetResponse.NetworkError.CONNECTING_IO.getCode(), e);
                        }
                        int statusCode;
                        try {
                            statusCode = httpURLConnection.getResponseCode();
                        } catch (IOException e) {
                            throw new NetErrorException(NetResponse.NetworkError.GET_RESP_CODE_IO.getCode(), e);
                        }
                        // parseCharset falls back to UTF-8 when the Content-Type has no charset.
                        response.getBuilder()
                                .status(statusCode)
                                .charset(parseCharset(httpURLConnection.getContentType()));
                        // Each header's list of values is flattened into a single string on the
                        // response.
                        Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
                        if (!headerFields.isEmpty()) {
                            for (final String key : headerFields.keySet()) {
                                String accumulated = StringUtils.flatToString(headerFields.get(key));
                                response.getBuilder().header(key, accumulated);
                            }
                        }

                        // Only 200 counts as success. Any other status, such as 204 or 404, is
                        // thrown as HTTP_NOT_OK and retried while attempts remain.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            try {
                                long contentLength = httpURLConnection.getContentLength();
                                String contentEncoding = httpURLConnection.getContentEncoding();
                                // The input stream is handed to the response unread, and the
                                // connection is not disconnected, so the caller reads the body
                                // afterwards.
                                response.getBuilder()
                                        .errorCode(NetResponse.NetworkError.HTTP_OK.getCode())
                                        .content(contentLength, contentEncoding)
                                        .dataStream(httpURLConnection.getInputStream());
                            } catch (IOException e) {
                                throw new NetErrorException(NetResponse.NetworkError.READ_DATE_IO.getCode(), e);
                            }
                            // Ends the loop without consuming an attempt.
                            retryState.stopRetrying();
                            if (debuggable) {
                                String log = "[" + statusCode + "]service success..." + requestUrl;
                                Log.i(logTag, log);
                            }
                        } else {
                            if (debuggable) {
                                String log = "[" + statusCode + "]service error to retry..." + requestUrl;
                                Log.e(logTag, log);
                            }
                            // The error stream travels inside the exception so the response can
                            // expose the failed body.
                            throw new NetErrorException(NetResponse.NetworkError.HTTP_NOT_OK.getCode(), httpURLConnection.getErrorStream());
                        }
                    }

                } catch (NetErrorException e) {
                    response.getBuilder().errorCode(e.getErrorCode()).exception(e);
                    if (debuggable) {
                        String log = "[t=" + Thread.currentThread().getName() + "]connect error to retry..." + requestUrl;
                        Log.e(logTag, log, e);
                    }
                    // Every caught failure costs one attempt, whatever its cause.
                    retryState.consumeRetry();

                } catch (Exception e) {
                    // Unexpected runtime failures are mapped to OTHERS and retried just like
                    // network errors.
                    response.getBuilder().errorCode(NetResponse.NetworkError.OTHERS.getCode())
                            .exception(new NetErrorException(NetResponse.NetworkError.OTHERS.getCode(), e));
                    if (debuggable) {
                        String log = "[t=" + Thread.currentThread().getName() + "]other error to retry..." + requestUrl;
                        Log.e(logTag, log, e);
                    }
                    retryState.consumeRetry();

                } finally {

                    try {
                        final StringBuilder networkInfo = new StringBuilder();

                        try {
                            final URL hostUrl = url;
                            // Runs after every attempt, successful or not, and may block on name
                            // resolution. A failed lookup shows as "unfounded".
                            networkInfo.append("InetAddress_UrlHost:").append(safeCall(() -> InetAddress.getByName(hostUrl.getHost()) + "")).append(";");
                            networkInfo.append("InetAddress_LocalHost:").append(safeCall(() -> InetAddress.getLocalHost() + "")).append(";");
                            networkInfo.append("InetAddress_LoopbackAddress:").append(safeCall(() -> InetAddress.getLoopbackAddress() + "")).append(";");

                        } catch (Exception e) {
                            // ignore
                        } finally {
                            // Set even if a lookup throws, so a partial string still reaches the
                            // response.
                            response.getBuilder().networkInfo(networkInfo.toString());
                        }

                        // Runs after each attempt, so response processors also see intermediate
                        // failures. The connection passed in is null if the very first open
                        // failed, and is the previous attempt's connection if a later open failed.
                        notifyResponseProcessors(httpURLConnection, response);
                    } catch (Exception e) {
                        // 防护机制
                    }
                    // Only the output stream is closed per attempt; the connection itself stays
                    // open.
                    Streams.safeClose(outputStream);
                }
            }

            // Removed only after all attempts, so cancel works across retries.
            connections.remove(request.getRequestId());
            if (connectionHolder != null) {
                // The status is CANCEL only if the last attempt's holder was marked, which is the
                // holder that cancel reached.
                if (connectionHolder.isCanceled()) {
                    response.getBuilder().networkStatus(NetResponse.NetworkStatus.CANCEL.getStatus());
                }
                if (debuggable) {
                    // Logs the attempts left, not the number made; after a first-try success with
                    // retryNum 3 it prints 3.
                    Log.i(logTag, "request retry : " + request.getRequestId() + " times:" + retryState.retriesLeft);
                }
            }
        }
        return response;
    }

    /**
     * Splits the Content-Type on ";" and takes the value after "=" in the first part containing
     * "charset". For example, "text/html; charset=GBK" gives "GBK". A null input, no charset part,
     * or a charset part without "=" gives "UTF-8".
     */
    private static String parseCharset(String content) {
        if (content != null) {
            for (String it : content.split(";")) {
                if (it.contains("charset")) {
                    String[] sp = it.split("=");
                    if (sp.length > 1) {
                        return sp[1].trim();
                    }
                    break;
                }
            }
        }
        return "UTF-8";
    }

    /**
     * Returns "" for a null callable, and "unfounded" if the call throws.
     */
    private static String safeCall(Callable<String> callable) {
        if (callable == null) {
            return "";
        }
        try {
            return callable.call();
        } catch (Exception e) {
            return "unfounded";
        }
    }


    /**
     * Response processors come from a ProcessorNetRequest's own list, or otherwise from
     * getProcessors. A ResponseWithConnectionProcessor also receives the raw connection; every
     * other ResponseProcessor receives only the response.
     */
    private static void notifyResponseProcessors(HttpURLConnection connection, NetResponse response) {
        List<HttpProcessor> processors = response.getRequest() instanceof ProcessorNetRequest
                ? ((ProcessorNetRequest) response.getRequest()).responseProcessors : response.getRequest().getProcessors();

        for (HttpProcessor processor : processors) {
            if (processor instanceof ResponseProcessor) {
                if (processor instanceof ResponseWithConnectionProcessor) {
                    ((ResponseWithConnectionProcessor) processor).onResponseConnection(connection, response);
                } else {
                    ((ResponseProcessor) processor).onResponse(response);
                }
            }
        }
    }

    /**
     * Same selection as the guarded block at the start of performRequest, but processor exceptions
     * propagate to the caller here.
     */
    private static void notifyRequestProcessors(NetRequest request) {
        List<HttpProcessor> httpProcessors = request instanceof ProcessorNetRequest
                ? ((ProcessorNetRequest) request).requestProcessors : request.getProcessors();
        for (HttpProcessor processor : httpProcessors) {
            if (processor instanceof RequestProcessor) {
                ((RequestProcessor) processor).onRequest(request);
            }
        }
    }

    /**
     * Returns false when the id is unknown or finished, or when the weakly held connection or
     * retry state has been collected; in these cases nothing is marked. Retrying is stopped and the
     * mark set before disconnecting, so the attempt the disconnect aborts is the last one.
     */
    @Override
    public final boolean cancel(long requestId) {
        // A miss means the request never started, finished, failed URL parsing, or shares its id
        // with another request that already finished.
        ConnectionHolder connectionHolder = connections.get(requestId);
        if (connectionHolder == null) {
            if (debuggable) {
                Log.e(logTag, "cancel not contains: " + requestId);
            }
            return false;
        }

        HttpURLConnection connection = connectionHolder.getConnection();
        RetryState retryState = connectionHolder.getRetryState();

        if (connection == null || retryState == null) {
            return false;
        }

        // stop retry
        retryState.stopRetrying();

        // cancel mark
        connectionHolder.markCanceled();

        // Runs after the flag and mark are set. An I/O failure this causes on the request thread
        // is then caught there and ends the loop instead of starting a new attempt.
        connection.disconnect();
        return true;
    }

    /**
     * Blocks the calling thread through every attempt; cancel must be called from another thread.
     */
    @Override
    public final NetResponse doConnect(NetRequest request) {
        return performRequest(request);
    }
}
