/*
 * Video camera area ahead on the route: a position, a name, a raw ID and a distance. All four
 * fields define null-tolerant equality and hashing.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.RoutePos;

import java.util.Objects;

/**
 * 前方视频区域
 */
public class VideoCameraInfo {
    /**
     * 视频区域段头相对导航开始点的路线位置
     */
    public RoutePos routePos;

    /**
     * 视频区域名称
     */
    public String name;

    /**
     * 视频区域UID
     */
    public String rawId;

    /**
     * 路线位置起点到当前点的距离，单位:米（表示当前位置到后面路线上该参数对应的偏移量之间所在区域的信息）
     */
    public int distance;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        VideoCameraInfo that = (VideoCameraInfo) o;
        // The int distance is checked first, then Objects.equals, so a null name or rawId on both
        // sides counts as equal.
        return distance == that.distance &&
                Objects.equals(routePos, that.routePos) &&
                Objects.equals(name, that.name) &&
                Objects.equals(rawId, that.rawId);
    }

    @Override
    public String toString() {
        return "VideoCameraInfo{" +
                "routePos=" + routePos +
                ", name='" + name + '\'' +
                ", rawId='" + rawId + '\'' +
                ", distance=" + distance +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(routePos, name, rawId, distance);
    }
}
