// Stand-in for the trace service's query client: answers from this process's store of uploaded
// points, those of the service and entity asked for within [startTime, endTime], in time order.
package com.tencent.trackx.api.query;

import com.tencent.trackx.api.model.CacheTracePoint;
import com.tencent.trackx.api.model.QueryOptions;
import com.tencent.trackx.api.model.QueryResult;
import com.tencent.trackx.api.model.QueryResult.QueryInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Querier {
    private final Map<String, List<CacheTracePoint>> store;

    public Querier(Map<String, List<CacheTracePoint>> store) {
        this.store = store;
    }

    public void queryTrace(QueryOptions options, QueryCallback callback) {
        List<QueryInfo.Result.QueryTrace> points = new ArrayList<>();
        synchronized (store) {
            for (CacheTracePoint p : store.getOrDefault(options.getServiceId() + "/" + options.getEntityId(), List.of())) {
                if (p.getTime() < options.getStartTime() || p.getTime() > options.getEndTime()) continue;
                QueryInfo.Result.QueryTrace trace = new QueryInfo.Result.QueryTrace();
                trace.setLat(p.getLatitude());
                trace.setLng(p.getLongitude());
                trace.setLocTime(p.getTime());
                trace.setSpeed(p.getSpeed());
                points.add(trace);
            }
        }
        points.sort(Comparator.comparingLong(QueryInfo.Result.QueryTrace::getLocTime));
        QueryInfo.Result result = new QueryInfo.Result();
        result.setPoints(points);
        QueryInfo info = new QueryInfo();
        info.setMessage("success");
        info.setResult(result);
        callback.onQueryResult(new QueryResult(info));
    }
}
