/*
 * Immutable waypoint with a zero-based index and a name, built from the engine's waypoint struct
 * and passed to onArriveWaypoint.
 */
package com.tencent.navix.api.model;

/**
 * 途经点：序号（从 0 起）与名称。
 */
public class NavWaypoint {

    private final int index;
    private final String name;

    public NavWaypoint(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
