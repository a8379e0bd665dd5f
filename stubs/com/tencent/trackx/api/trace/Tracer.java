// Stand-in for the trace service's tracer, working in this process: it verifies the entity with
// the in-process store, takes a point from its source every traceInterval seconds into a cache of
// at most maxCacheCount points (the oldest are dropped), and uploads the cache into the store every
// packInterval seconds. Its timers run on the main looper.
package com.tencent.trackx.api.trace;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.trackx.api.InitResult;
import com.tencent.trackx.api.model.CacheTracePoint;
import com.tencent.trackx.api.model.EntityVerifiedResult;
import com.tencent.trackx.api.model.EvictedInfo;
import com.tencent.trackx.api.model.RefluxResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tracer {
    private static final int NOTIFICATION_ID = 0x7ac3;
    private final Context context;
    private final TerminalOptions options;
    private final InitResult initResult;
    private final Map<String, List<CacheTracePoint>> store;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TraceEventCallback> callbacks = new ArrayList<>();
    private final ArrayDeque<CacheTracePoint> cache = new ArrayDeque<>();
    private TracePointSource source;
    private TraceConfig config = TraceConfig.newBuilder().build();
    private boolean tracing;

    private final Runnable take = new Runnable() {
        @Override
        public void run() {
            CacheTracePoint point = source.takePoint();
            if (point != null) {
                cache.addLast(point);
                for (TraceEventCallback c : callbacks) c.onTracePointPreCache(point);
                int evicted = 0;
                long lastTime = 0;
                while (cache.size() > config.getMaxCacheCount()) {
                    lastTime = cache.removeFirst().getTime();
                    evicted++;
                }
                if (evicted > 0) {
                    EvictedInfo info = new EvictedInfo(evicted, lastTime);
                    for (TraceEventCallback c : callbacks) c.onTracePointEvicted(info);
                }
            }
            handler.postDelayed(this, seconds(config.getTraceInterval()));
        }
    };

    private final Runnable pack = new Runnable() {
        @Override
        public void run() {
            upload();
            handler.postDelayed(this, seconds(config.getPackInterval()));
        }
    };

    public Tracer(Context context, TerminalOptions options, InitResult initResult,
                  Map<String, List<CacheTracePoint>> store) {
        this.context = context;
        this.options = options;
        this.initResult = initResult;
        this.store = store;
    }

    public void setTracePointSource(TracePointSource source) {
        this.source = source;
    }

    public void setConfig(TraceConfig config) {
        this.config = config;
    }

    public void addTraceEventCallback(TraceEventCallback callback) {
        callbacks.add(callback);
    }

    public void beginTrace() {
        if (tracing) return;
        EntityVerifiedResult verified = verifyEntity();
        for (TraceEventCallback c : callbacks) c.onEntityVerified(verified);
        if (verified.getStatus() != 0) return;
        tracing = true;
        source.start(seconds(config.getTraceInterval()));
        for (TraceEventCallback c : callbacks) c.onTraceDidStart();
        handler.postDelayed(take, seconds(config.getTraceInterval()));
        handler.postDelayed(pack, seconds(config.getPackInterval()));
    }

    /** uploadCache: send what is still cached before stopping. */
    public void endTrace(boolean uploadCache) {
        if (!tracing) return;
        tracing = false;
        handler.removeCallbacks(take);
        handler.removeCallbacks(pack);
        source.stop();
        if (uploadCache) upload();
        cache.clear();
        for (TraceEventCallback c : callbacks) c.onTraceDidStop();
    }

    public void startService(Notification notification) {
        context.getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification);
    }

    public void stopService() {
        context.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
    }

    private EntityVerifiedResult verifyEntity() {
        String requestId = UUID.randomUUID().toString();
        if (initResult.getCode() != 0) {
            return new EntityVerifiedResult(initResult.getCode(), initResult.getMessage(), null,
                    new EntityVerifiedResult.EntityCreateResult(initResult.getCode(), initResult.getMessage(), requestId, null));
        }
        if (options.getServiceId() == null || options.getServiceId().isEmpty()
                || options.getEntityId() == null || options.getEntityId().isEmpty()) {
            return new EntityVerifiedResult(2001, "serviceId and entity are required", initResult.getSuid(),
                    new EntityVerifiedResult.EntityCreateResult(2001, "not created", requestId, null));
        }
        EntityVerifiedResult.Entity created = null;
        synchronized (store) {
            if (!store.containsKey(key())) {
                store.put(key(), new ArrayList<>());
                created = new EntityVerifiedResult.Entity(options.getServiceId(), options.getEntityId(), options.getEntityName());
            }
        }
        return new EntityVerifiedResult(0, "verified", initResult.getSuid(),
                new EntityVerifiedResult.EntityCreateResult(0, created != null ? "created" : "exists", requestId, created));
    }

    private void upload() {
        if (cache.isEmpty()) return;
        RefluxResult result = new RefluxResult(cache.size(), cache.getFirst().getTime(), cache.getLast().getTime());
        synchronized (store) {
            store.get(key()).addAll(cache);
        }
        cache.clear();
        for (TraceEventCallback c : callbacks) c.onTracePointRefluxed(result);
    }

    private String key() {
        return options.getServiceId() + "/" + options.getEntityId();
    }

    /** An interval below one second is taken as one second. */
    private static long seconds(int seconds) {
        return Math.max(1, seconds) * 1000L;
    }
}
