// Stand-in for the trace service's client: answer to TrackerX.init.
package com.tencent.trackx.api;

public interface InitCallback {
    void onInitResult(InitResult result);
}
