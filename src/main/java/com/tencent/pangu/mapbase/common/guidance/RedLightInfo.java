/*
 * Traffic-light event with a callback type code, incoming and outgoing link IDs and a target route
 * position. All four fields define equality and hashing.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.RoutePos;

import java.util.Objects;

/**
 * 红绿灯信息
 */
public class RedLightInfo {
    public int callBackType;
    public String intoLink;
    public String outLink;
    public RoutePos targetPos;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof RedLightInfo) {
            RedLightInfo other = (RedLightInfo) o;
            // intoLink, outLink and targetPos on this side must be non-null. targetPos equality
            // goes through RoutePos.equals, so both the coordinates and coorStart must match.
            return (this.callBackType == other.callBackType) &&
                    (this.intoLink.equals(other.intoLink)) &&
                    (this.outLink.equals(other.outLink)) &&
                    (this.targetPos.equals(other.targetPos));
        }
        return false;
    }

    @Override
    public String toString() {
        return "RedLightInfo{" +
                "callBackType=" + callBackType +
                ", intoLink='" + intoLink + '\'' +
                ", outLink='" + outLink + '\'' +
                ", targetPos=" + targetPos +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(callBackType, intoLink, outLink, targetPos);
    }
}
