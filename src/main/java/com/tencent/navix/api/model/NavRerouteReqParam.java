/*
 * Holds one reroute reason value; checkValid accepts any value of zero or more.
 */
package com.tencent.navix.api.model;

/**
 * 重算请求参数：重算原因（引擎的 RouteSearchReason 值，不小于 0）。
 */
public class NavRerouteReqParam {

    private final int reason;

    public NavRerouteReqParam(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    /**
     * A negative reason such as -1 fails, while 0 passes.
     */
    public boolean checkValid() {
        return reason >= 0;
    }
}
