/*
 * Mutable route point for routing input: a coordinate, a name and a POI uid, plus pass-point type,
 * charge percentage, indoor building and floor, and pointId, all read and written through plain
 * getters and setters. Equality and hashing use only name, location and uid. Two nodes that differ
 * only in type, charge, indoor fields or pointId therefore count as the same node in sets and
 * maps.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class RouteNode {
    private GeoCoordinate location; ///< 位置
    private String name; ///< 名称
    private int passPointType = 0; ///< 路线点类型
    /**
     * Starts at 90 until setChargePercent is called; no range check is applied, so any int is
     * stored as given.
     */
    private int chargePercent = 90; ///< 当前电量百分比
    private String uid; ///< POI的uid
    private String indoorBuildingId; ///< 室内建筑物的id
    private String indoorBuildingFloor; ///< 室内建筑物楼层信息
    /**
     * Stored and printed by toString but left out of equals and hashCode.
     */
    private String pointId;

    public RouteNode() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RouteNode routeNode = (RouteNode) o;
        // Compares only name, location and uid with null-tolerant Objects.equals. The getClass
        // check above means a RouteResultNode never equals a plain RouteNode with the same three
        // values.
        return Objects.equals(name, routeNode.name)
            && Objects.equals(location, routeNode.location)
            && Objects.equals(uid, routeNode.uid);
    }

    public int getChargePercent() {
        return chargePercent;
    }

    public String getIndoorBuildingFloor() {
        return indoorBuildingFloor;
    }

    public String getIndoorBuildingId() {
        return indoorBuildingId;
    }

    public GeoCoordinate getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public int getPassPointType() {
        return passPointType;
    }

    public String getPointId() {
        return pointId;
    }

    public String getUid() {
        return uid;
    }

    public void setChargePercent(int chargePercent) {
        this.chargePercent = chargePercent;
    }

    public void setIndoorBuildingFloor(String indoorBuildingFloor) {
        this.indoorBuildingFloor = indoorBuildingFloor;
    }

    public void setIndoorBuildingId(String indoorBuildingId) {
        this.indoorBuildingId = indoorBuildingId;
    }

    public void setLocation(GeoCoordinate location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassPointType(int passPointType) {
        this.passPointType = passPointType;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RouteNode{" +
                "name='" + name + '\'' +
                ", location=" + location +
                ", uid='" + uid + '\'' +
                ", indoorBuildingId='" + indoorBuildingId + '\'' +
                ", indoorBuildingFloor='" + indoorBuildingFloor + '\'' +
                ", passPointType=" + passPointType +
                ", chargePercent=" + chargePercent +
                ", pointId='" + pointId + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal nodes always share a hash
        // code.
        return Objects.hash(name, location, uid);
    }
}
