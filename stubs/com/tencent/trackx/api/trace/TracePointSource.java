// Stand-in for the trace service's client: where a tracer takes its points from.
package com.tencent.trackx.api.trace;

import com.tencent.trackx.api.model.CacheTracePoint;

public interface TracePointSource {
    void start(long intervalMillis);

    /** The newest point reported since the last call, or null when none came. */
    CacheTracePoint takePoint();

    void stop();
}
