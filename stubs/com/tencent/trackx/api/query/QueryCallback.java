// Stand-in for the trace service's client: answer to Querier.queryTrace.
package com.tencent.trackx.api.query;

import com.tencent.trackx.api.model.QueryResult;

public interface QueryCallback {
    void onQueryResult(QueryResult queryResult);
}
