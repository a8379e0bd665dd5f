/*
 * Route position that adds an integer coorStart index to a coordinate with height. Equality needs
 * both the inherited coordinate comparison and an equal coorStart, while hashing uses coorStart
 * alone.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/**
 * 路线上位置点标识，现在以Coor的格式记录的整数值来表示路线上任意位置的坐标和索引
 */
public class RoutePos extends GeoCoordinateZ {

    public RoutePos() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited coordinate check runs first, so an equal coorStart with different lng, lat
        // or z still gives false.
        if (!super.equals(o)) return false;
        RoutePos routePos = (RoutePos) o;
        return coorStart == routePos.coorStart;
    }

    public int getCoorStart() {
        return coorStart;
    }

    public void setCoorStart(int coorStart) {
        this.coorStart = coorStart;
    }

    @Override
    public String toString() {
        return "RoutePos{" +
                "coordstart=" + coorStart +
                ", lng=" + lng +
                ", lat=" + lat +
                ", z=" + getZ() +
                '}';
    }

    /**
     * Coor的格式记录的整数值
     */
    private int coorStart;
    /**
     * Public and outside equals, hashCode and toString, so changing it never affects equality or
     * printing.
     */
    public int offsetLength;

    public RoutePos(int coorStart, double lng, double lat) {
        // In this form z is always 0.
        super(lng, lat, 0);
        this.coorStart = coorStart;
    }

    public RoutePos(int coorStart, double lng, double lat, float z) {
        super(lng, lat, z);
        this.coorStart = coorStart;
    }

    @Override
    public int hashCode() {
        // Uses coorStart only; positions that are equal under equals always have the same
        // coorStart, so they share a hash code.
        return Objects.hash(coorStart);
    }
}
