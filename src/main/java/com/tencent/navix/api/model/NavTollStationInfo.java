/*
 * Immutable toll station entry holding a name and a distance in meters, copied field for field
 * from the engine struct.
 */
package com.tencent.navix.api.model;

/**
 * 收费站：名称与距离（米）。
 */
public class NavTollStationInfo {

    private final String name;
    private final int distance;

    public NavTollStationInfo(String name, int distance) {
        this.name = name;
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public int getDistance() {
        return distance;
    }
}
