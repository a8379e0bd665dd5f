/*
 * One HD-area operation for a route: a route ID, an update type code and the guide area it
 * concerns. Equality compares all three and delegates to HDGuideArea for the area.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.Objects;

/**
 * 高精数据服务操作(开始/进入/离开/更新/删除)高精路段
 */
public class DIHDAreaOperation {
    /**
     * 高精路段ID
     */
    public String routeId;

    /**
     * 高精路段更新类型(11:start 12:in 13:out 14.update 15:delete)
     */
    public int guideAreaUpdateType;

    /**
     * 高精路段数据
     */
    public HDGuideArea guideArea;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DIHDAreaOperation)) return false;
        DIHDAreaOperation that = (DIHDAreaOperation) o;
        // The int type is compared first. routeId and guideArea on this side must be non-null,
        // because equals is called on them directly.
        return guideAreaUpdateType == that.guideAreaUpdateType && routeId.equals(that.routeId) && guideArea.equals(that.guideArea);
    }

    @Override
    public String toString() {
        return "DIHDAreaOperation{" +
                "routeId='" + routeId + '\'' +
                ", guideAreaUpdateType=" + guideAreaUpdateType +
                ", guideArea=" + (guideArea != null ? guideArea.toString() : "null") +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(routeId, guideAreaUpdateType, guideArea);
    }
}
