// Stand-in for the plug-in host's JS callback: hands a result back to the JS caller.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /** Delivers data and keeps the callback registered for later results. */
    void invokeAndKeepAlive(Object data);
}
