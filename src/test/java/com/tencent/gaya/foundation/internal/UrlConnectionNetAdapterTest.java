/*
 * Runs UrlConnectionNetAdapter against a real JDK HttpServer on a free loopback port and checks
 * what doConnect returns and which processors it calls. Three contexts share one hit counter. /ok
 * echoes the method, the X-Added header and the body, and sends a gbk charset and a repeated Tag
 * header. /fail always answers 500 with body "bad". /slow parks its first hit on a latch so a
 * second thread can cancel the request while it is in flight. Each test builds NetRequests with
 * the Builder, passes them to the one adapter and asserts on status, error code, headers and
 * processor call order.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse.NetworkError;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseWithConnectionProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UrlConnectionNetAdapterTest {

    private HttpServer server;
    private String base;
    /**
     * Counts requests reaching any context; tests reset it before a count matters, and /slow uses
     * it to tell its first hit from later ones.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Opened by the first /slow hit, so the canceller thread acts only once the request is really
     * on the server.
     */
    private final CountDownLatch slowArrived = new CountDownLatch(1);
    /**
     * Holds the first /slow hit until tearDown counts it down or its 5 second wait runs out.
     */
    private final CountDownLatch slowRelease = new CountDownLatch(1);
    /**
     * One adapter serves each test, so cancel can find a request that doConnect is running on
     * another thread.
     */
    private final UrlConnectionNetAdapter adapter = new UrlConnectionNetAdapter();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back after start to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each exchange its own thread, so a repeated /slow request can be
        // answered while the first is still parked on the latch.
        server.setExecutor(Executors.newCachedThreadPool());
        // Echoes method, the X-Added header and the body
        server.createContext("/ok", ex -> {
            hits.incrementAndGet();
            byte[] body = (ex.getRequestMethod() + ":" + ex.getRequestHeaders().getFirst("X-Added") + ":"
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "text/plain; charset=gbk");
            ex.getResponseHeaders().add("Tag", "a");
            ex.getResponseHeaders().add("Tag", "b");
            // The length is the UTF-8 byte count, which equals the character count because every
            // value echoed in these tests is ASCII.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/fail", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(500, 3);
            ex.getResponseBody().write("bad".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        server.createContext("/slow", ex -> {
            // only the first hit blocks; the JDK may resend a GET once by itself after the cancel
            if (hits.incrementAndGet() == 1) {
                slowArrived.countDown();
                try {
                    slowRelease.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            // A length of -1 sends the 500 with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Releasing the latch first lets a still-parked /slow handler finish instead of holding
        // its thread for the full 5 seconds.
        slowRelease.countDown();
        server.stop(0);
    }

    /**
     * Closes the stream after reading and decodes as UTF-8 whatever charset the response names;
     * the echoed bodies are ASCII, where gbk and UTF-8 agree.
     */
    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void getAndPostGiveStatusHeadersCharsetAndData() throws Exception {
        // The request processor adds X-Added before sending, so the echo reads GET:1: followed by
        // an empty body.
        NetResponse get = adapter.doConnect(new NetRequest.Builder(base + "/ok").timeOut(5000)
                .processor((RequestProcessor) request -> request.getHeaders().put("X-Added", "1")).build());
        assertEquals(200, get.getStatus());
        assertEquals(NetworkError.HTTP_OK.getCode(), get.getErrorCode());
        // The charset is taken from the charset=gbk parameter of Content-Type.
        assertEquals("gbk", get.getCharset());
        // Tag was added as a then b, and the adapter is expected to join the two values as b,a.
        assertEquals("b,a", get.getHeaders().get("Tag"));
        assertEquals("GET:1:", read(get.getDataStream()));

        NetResponse post = adapter.doConnect(new NetRequest.Builder(base + "/ok")
                .post("body".getBytes(StandardCharsets.UTF_8)).header("X-Added", "2").build());
        assertEquals(200, post.getStatus());
        // 11 is the byte length of POST:2:body: 4 for POST, 2 colons, 1 digit and 4 for body.
        assertEquals(11L, post.getContentLength());
        assertEquals("POST:2:body", read(post.getDataStream()));
        // A finished request is expected to report network status 0.
        assertEquals(0, post.getNetworkStatus());
    }

    @Test
    public void nonOkStatusIsRetriedClampedAndProcessorsAreCalled() {
        List<String> calls = new ArrayList<>();
        // retryNum(5) asks for more retries than the adapter allows; the loop expects 3 hits in
        // all, so the count is capped.
        NetRequest.Builder builder = new NetRequest.Builder(base + "/fail").retryNum(5)
                .processor((RequestProcessor) request -> calls.add("request"))
                .processor((ResponseProcessor) response -> calls.add("response " + response.getStatus()))
                .processor(new ResponseWithConnectionProcessor() {
                    @Override
                    public void onResponseConnection(HttpURLConnection connection, NetResponse response) {
                        calls.add("connection " + (connection != null));
                    }

                    @Override
                    public void onResponse(NetResponse response) {
                        calls.add("wrong");
                    }
                });
        // One builder yields both a plain NetRequest and a ProcessorNetRequest, and both must
        // behave the same.
        for (NetRequest request : new NetRequest[]{builder.build(), new ProcessorNetRequest(builder)}) {
            calls.clear();
            hits.set(0);
            NetResponse response = adapter.doConnect(request);
            assertEquals(3, hits.get());
            assertEquals(500, response.getStatus());
            assertEquals(NetworkError.HTTP_NOT_OK.getCode(), response.getErrorCode());
            // The text of the 500 body becomes the exception message.
            assertEquals("bad", response.getException().getMessage());
            // The request processor runs once. On each of the 3 attempts the ResponseProcessor
            // runs and then onResponseConnection with a live connection. The connection
            // processor's onResponse never runs.
            assertEquals(List.of("request", "response 500", "connection true", "response 500", "connection true",
                    "response 500", "connection true"), calls);
        }

        hits.set(0);
        // With retryNum(0) the request goes out once and is not retried.
        adapter.doConnect(new NetRequest.Builder(base + "/fail").retryNum(0).build());
        assertEquals(1, hits.get());
    }

    @Test
    public void malformedUrlGivesUrlFormatWithoutConnecting() {
        List<String> calls = new ArrayList<>();
        NetResponse response = adapter.doConnect(new NetRequest.Builder("not a url")
                .processor((RequestProcessor) request -> calls.add("request"))
                .processor((ResponseProcessor) r -> calls.add("response")).build());
        // The URL is rejected before any connection, so status stays 0, only the request processor
        // runs and the server sees no hit.
        assertEquals(NetworkError.URL_FORMAT.getCode(), response.getErrorCode());
        assertNotNull(response.getException());
        assertEquals(0, response.getStatus());
        assertEquals(List.of("request"), calls);
        assertEquals(0, hits.get());
    }

    @Test
    public void cancelFromAnotherThreadStopsRetriesAndMarksCancel() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        // retryNum(3) would allow more attempts, so attempts staying at 1 shows that cancel ends
        // the retry loop.
        NetRequest request = new NetRequest.Builder(base + "/slow").retryNum(3)
                .processor((ResponseProcessor) r -> attempts.incrementAndGet()).build();
        // A one-element array lets the lambda hand its result back to the test thread.
        boolean[] canceled = new boolean[1];
        Thread canceller = new Thread(() -> {
            try {
                // Cancels by request id only once the server holds the request, so the cancel acts
                // on a request in flight.
                if (slowArrived.await(5, TimeUnit.SECONDS)) {
                    canceled[0] = adapter.cancel(request.getRequestId());
                }
            } catch (InterruptedException ignored) {
            }
        });
        canceller.start();
        NetResponse response = adapter.doConnect(request);
        // Joining before the asserts makes the canceller's write to canceled visible to this
        // thread.
        canceller.join(5000);
        assertTrue(canceled[0]);
        assertEquals(1, attempts.get());
        assertEquals(NetResponse.NetworkStatus.CANCEL.getStatus(), response.getNetworkStatus());
        assertNotEquals(NetworkError.HTTP_OK.getCode(), response.getErrorCode());
        // finished requests are no longer known
        assertFalse(adapter.cancel(request.getRequestId()));
    }
}
