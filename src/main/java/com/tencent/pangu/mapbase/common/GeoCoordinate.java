/*
 * Holds a longitude and a latitude and compares two instances by the exact values of both, with
 * hashCode and toString built from the same two fields.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/**
 * A longitude/latitude pair, compared by value.
 */
public class GeoCoordinate {
    protected double lng;
    protected double lat;

    public GeoCoordinate() {
    }

    public GeoCoordinate(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass test, a subclass instance is never equal to a plain coordinate,
        // even with the same lng and lat.
        if (o == null || getClass() != o.getClass()) return false;
        GeoCoordinate that = (GeoCoordinate) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which agrees with
        // the boxed hashes that Objects.hash uses below.
        return Double.compare(lng, that.lng) == 0 && Double.compare(lat, that.lat) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lng, lat);
    }

    @Override
    public String toString() {
        return "GeoCoordinate{" +
                "lng=" + lng +
                ", lat=" + lat +
                '}';
    }
}
