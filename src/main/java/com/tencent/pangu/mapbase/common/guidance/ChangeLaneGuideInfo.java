/*
 * Holds the list of target-lane change points for lane-change guidance. Equality and hashing
 * follow that list, which stays null until assigned.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 换道引导信息
 */
public class ChangeLaneGuideInfo {
    public ArrayList<TargetLaneInfo> changePoints;

    public ChangeLaneGuideInfo() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ChangeLaneGuideInfo) {
            ChangeLaneGuideInfo other = (ChangeLaneGuideInfo) o;
            // Objects.equals makes two instances with null lists equal. Non-null lists are equal
            // only when they hold equal TargetLaneInfo elements in the same order.
            return Objects.equals(this.changePoints, other.changePoints);
        }
        return false;
    }

    @Override
    public String toString() {
        return "ChangeLaneGuideInfo{" +
                "changePoints=" + changePoints +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(changePoints);
    }
}
