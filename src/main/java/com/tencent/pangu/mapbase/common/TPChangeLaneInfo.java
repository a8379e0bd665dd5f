/*
 * Lane-change record with public mutable fields: an index range, a change count, a change type and
 * a source. All five fields take part in equals, hashCode and toString. change_lane_type and
 * change_lane_source start at 1 and the other fields start at 0.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class TPChangeLaneInfo {
    public int start_index = 0;          ///< 开始索引
    public int end_index = 0;            ///< 结束索引
    public int lane_change_num = 0;      ///< 换道个数
    public int change_lane_type = 1;     ///< 换道类型
    public int change_lane_source = 1;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so a subclass instance can compare equal to a base
        // instance that holds the same five values.
        if (!(o instanceof TPChangeLaneInfo)) return false;

        TPChangeLaneInfo that = (TPChangeLaneInfo) o;

        // Fields are compared one by one, and the method returns false at the first mismatch.
        if (start_index != that.start_index) return false;
        if (end_index != that.end_index) return false;
        if (lane_change_num != that.lane_change_num) return false;
        if (change_lane_type != that.change_lane_type) return false;
        return change_lane_source == that.change_lane_source;
    }

    @Override
    public String toString() {
        return "TPChangeLaneInfo{" +
                "start_index=" + start_index +
                ", end_index=" + end_index +
                ", lane_change_num=" + lane_change_num +
                ", change_lane_type=" + change_lane_type +
                ", change_lane_source=" + change_lane_source +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(start_index, end_index, lane_change_num, change_lane_type,
            change_lane_source);
    }
}
