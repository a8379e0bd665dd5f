/*
 * RouteNode extended with two route positions, an address and a recommended flag. Its equals and
 * hashCode replace the parent's entirely and look only at the two positions.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/**
 * 存储 RouteResultInfo 的 routeNodes 中的 Routenode 数据
 * 其比 RouteNode 多存储了一个 RoutePos posOnRoute
 */
public class RouteResultNode extends RouteNode {

    private RoutePos routePos;
    private RoutePos posOnRoute; ///< 起点所在的坐标位置，Coorstart和offset为有效值

    private String address;

    private boolean recommend; // 是否为推荐点

    public RouteResultNode() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RouteResultNode that = (RouteResultNode) o;
        // Does not call super.equals, so nodes with different names, locations or uids but equal
        // routePos and posOnRoute are equal; address and recommend are ignored as well.
        return Objects.equals(routePos, that.routePos) && Objects.equals(posOnRoute,
            that.posOnRoute);
    }

    public String getAddress() {
        return address;
    }

    public RoutePos getPosOnRoute() {
        return posOnRoute;
    }

    @Deprecated
    public RoutePos getRoutePos() {
        return routePos;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    @Override
    public int hashCode() {
        // Hashes the same two positions that equals compares.
        return Objects.hash(routePos, posOnRoute);
    }
}
