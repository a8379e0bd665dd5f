/*
 * Distance remaining to the end of a guide area, tagged with the route ID and the current guide
 * area ID. The three fields make up equality and hashing.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.Objects;

public class GuideAreaEndDistance {
    /**
     * 引导段ID
     */
    public String routeId;

    /**
     * 当前所在引导段ID
     */
    public String lastGuideAreaID;

    /**
     * 距离引导段终点的距离
     */
    public float distanceToGuideAreaEnd;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GuideAreaEndDistance)) return false;
        GuideAreaEndDistance that = (GuideAreaEndDistance) o;
        // The float distance is compared with ==, so it needs an exact match: 12.5f and 12.500001f
        // are unequal. routeId and lastGuideAreaID on this side must be non-null, because equals
        // is called on them.
        return distanceToGuideAreaEnd == that.distanceToGuideAreaEnd &&
                routeId.equals(that.routeId) && lastGuideAreaID.equals(that.lastGuideAreaID);
    }

    @Override
    public String toString() {
        return "GuideAreaEndDistance{" +
                "routeId='" + routeId + '\'' +
                ", lastGuideAreaID=" + lastGuideAreaID +
                ", distanceToGuideAreaEnd=" + distanceToGuideAreaEnd +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(routeId, distanceToGuideAreaEnd, lastGuideAreaID);
    }
}
