// Stand-in for the trace service's client: the events of a tracer.
package com.tencent.trackx.api.trace;

import com.tencent.trackx.api.model.CacheTracePoint;
import com.tencent.trackx.api.model.EntityVerifiedResult;
import com.tencent.trackx.api.model.EvictedInfo;
import com.tencent.trackx.api.model.RefluxResult;

public interface TraceEventCallback {
    void onEntityVerified(EntityVerifiedResult entityVerifiedResult);

    void onTraceDidStart();

    void onTraceDidStop();

    void onTracePointPreCache(CacheTracePoint cacheTracePoint);

    void onTracePointRefluxed(RefluxResult refluxResult);

    void onTracePointEvicted(EvictedInfo evictedInfo);
}
