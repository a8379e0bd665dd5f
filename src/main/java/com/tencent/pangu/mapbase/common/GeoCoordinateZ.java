/*
 * Adds a float height to a coordinate and makes it part of equality, the hash and the printed
 * form.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/**
 * A coordinate with a height z; equality includes z.
 */
public class GeoCoordinateZ extends GeoCoordinate {
    private float z;

    public GeoCoordinateZ() {
    }

    public GeoCoordinateZ(double lng, double lat, float z) {
        super(lng, lat);
        this.z = z;
    }

    public float getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        // The cast runs only after super.equals has confirmed that o is the same class, so it
        // cannot fail; Float.compare then also requires equal heights.
        return super.equals(o) && Float.compare(z, ((GeoCoordinateZ) o).z) == 0;
    }

    @Override
    public int hashCode() {
        // Mixing in the parent hash keeps objects that match on lng, lat and z at equal hashes.
        return Objects.hash(super.hashCode(), z);
    }

    @Override
    public String toString() {
        return "GeoCoordinateZ{" +
                "lng=" + lng +
                ", lat=" + lat +
                ", z=" + z +
                '}';
    }
}
