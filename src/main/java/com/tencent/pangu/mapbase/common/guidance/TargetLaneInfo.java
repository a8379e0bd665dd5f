/*
 * One lane-guidance target: a route position, a target lane ID and a distance; ChangeLaneGuideInfo
 * keeps lists of these. All three fields define equality and hashing.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.HADLaneID;
import com.tencent.pangu.mapbase.common.RoutePos;

import java.util.Objects;

/**
 * 车道引导信息
 */
public class TargetLaneInfo {
    public RoutePos routePos;
    public HADLaneID targetLaneId;
    public int distance;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof TargetLaneInfo) {
            TargetLaneInfo other = (TargetLaneInfo) o;
            // Objects.equals tolerates a null routePos or targetLaneId. For the int distance it
            // boxes both values, which are still equal exactly when the ints are equal.
            return (Objects.equals(this.routePos, other.routePos)) &&
                    (Objects.equals(this.targetLaneId, other.targetLaneId)) &&
                    (Objects.equals(this.distance, other.distance));
        }
        return false;
    }

    @Override
    public String toString() {
        return "TargetLaneInfo{" +
                "routePos=" + routePos +
                ", targetLaneId=" + targetLaneId +
                ", distance=" + distance +
                '}';

    }

    @Override
    public int hashCode() {
        return Objects.hash(routePos, targetLaneId, distance);
    }
}
