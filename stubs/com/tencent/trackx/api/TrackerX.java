// Stand-in for the trace service's client. The service itself runs in this process: uploaded
// points are kept in one store per process, keyed by service id and entity id.
package com.tencent.trackx.api;

import android.content.Context;

import com.tencent.trackx.api.model.CacheTracePoint;
import com.tencent.trackx.api.query.Querier;
import com.tencent.trackx.api.trace.TerminalOptions;
import com.tencent.trackx.api.trace.Tracer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TrackerX {
    private static final Map<String, List<CacheTracePoint>> STORE = new HashMap<>();
    private final Context context;
    private InitResult initResult = new InitResult(-1, "not initialized", null);

    TrackerX(Context context) {
        this.context = context;
    }

    public void init(InitConfig config, InitCallback callback) {
        initResult = config.getAppKey() == null || config.getAppKey().isEmpty()
                ? new InitResult(1001, "appKey is empty", null)
                : new InitResult(0, "success", UUID.nameUUIDFromBytes(
                        (config.getAppKey() + "/" + config.getDeviceId()).getBytes()).toString());
        callback.onInitResult(initResult);
    }

    public Tracer tracer(TerminalOptions options) {
        return new Tracer(context, options, initResult, STORE);
    }

    public Querier querier() {
        return new Querier(STORE);
    }
}
