/*
 * Immutable holder of one parallel-road status code, received from the engine unchanged.
 */
package com.tencent.navix.api.model;

/**
 * 主辅路/桥上下状态。
 */
public class NavParallelRoadStatus {

    private final int status;

    public NavParallelRoadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
