package com.tencent.pangu.mapbase.common;

/**
 * Id of a lane, compared by value; new ids are all equal.
 */
public class HADLaneID {
    public long id;

    @Override
    public boolean equals(Object o) {
        // instanceof also accepts subclasses, and a null o gives false.
        return o instanceof HADLaneID && id == ((HADLaneID) o).id;
    }

    @Override
    public int hashCode() {
        // Hashes only id, matching equals.
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "HADLaneID{" +
                "id=" + id +
                '}';
    }
}
