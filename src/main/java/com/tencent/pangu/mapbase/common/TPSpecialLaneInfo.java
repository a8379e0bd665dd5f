/*
 * Special-lane description: a change-lane source, a list of lane segments each bounded by two lane
 * positions, and the car's own lane position. The nested TPLaneSegment and TPLanePos classes carry
 * value equality, so outer equality walks the list element by element into each segment's start
 * and end positions and their lane IDs. Every object field starts non-null, so a fresh instance
 * compares and hashes without null checks.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class TPSpecialLaneInfo {
    public int change_lane_source = 1;  // ChangeLaneMode
    /**
     * Starts empty. List equality is order-sensitive, so the same segments stored in another order
     * make two objects unequal.
     */
    public ArrayList<TPLaneSegment> special_lanes = new ArrayList<>();
    public TPLanePos car_pos = new TPLanePos();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPSpecialLaneInfo)) return false;
        TPSpecialLaneInfo that = (TPSpecialLaneInfo) o;
        return change_lane_source == that.change_lane_source && Objects.equals(special_lanes, that.special_lanes) && Objects.equals(car_pos, that.car_pos);
    }

    @Override
    public String toString() {
        return "TPSpecialLaneInfo{" +
                "change_lane_source=" + change_lane_source +
                ", special_lanes=" + special_lanes +
                ", car_pos=" + car_pos +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(change_lane_source, special_lanes, car_pos);
    }

    /**
     * 专用道Segment
     */
    public static class TPLaneSegment {
        public TPLanePos start_pos = new TPLanePos();   ///< 专用道起点位置
        public TPLanePos end_pos = new TPLanePos();     ///< 专用道终止位置

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TPLaneSegment)) return false;
            TPLaneSegment that = (TPLaneSegment) o;
            // Null-tolerant comparison of both ends, delegating to TPLanePos.equals.
            return Objects.equals(start_pos, that.start_pos) && Objects.equals(end_pos, that.end_pos);
        }

        @Override
        public int hashCode() {
            return Objects.hash(start_pos, end_pos);
        }
    }

    /**
     * 车道上的位置
     */
    public static class TPLanePos {
        public HADLaneID lane_id = new HADLaneID();        ///< 车道线
        public int      index;           ///< 偏移量的整数部分，link内偏移量
        public float    ratio;           ///< 偏移量的小数部分，link内偏移量，0-1

        public TPLanePos() {
            // Delegates to the full constructor with a fresh HADLaneID, index 0 and ratio 0, so
            // default instances never share a lane_id object.
            this(new HADLaneID(), 0, 0f);
        }

        /**
         * index and ratio together form one offset, for example 3 and 0.25 for 3.25; ratio is
         * stored without clamping to the 0-1 range.
         */
        public TPLanePos(HADLaneID lane_id, int index, float ratio) {
            this.lane_id = lane_id;
            this.index = index;
            this.ratio = ratio;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TPLanePos)) return false;
            TPLanePos tpLanePos = (TPLanePos) o;
            // Float.compare treats NaN as equal to itself and 0.0f and -0.0f as different, which
            // matches the boxed Float hashing used in hashCode.
            return index == tpLanePos.index && Float.compare(tpLanePos.ratio, ratio) == 0 && Objects.equals(lane_id, tpLanePos.lane_id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(lane_id, index, ratio);
        }
    }
}
