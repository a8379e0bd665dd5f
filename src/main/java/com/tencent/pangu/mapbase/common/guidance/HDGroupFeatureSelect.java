/*
 * Range of feature numbers, from startIndex to endIndex, selected inside a road group; both ints
 * define equality and hashing.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.Objects;

/**
 * 道路组内要素引导
 */
public class HDGroupFeatureSelect {
    /**
     * 引导区域内的要素起点编号
     * FeatureIndex 编号
     */
    public int startIndex;

    /**
     * 引导区域内的要素终点编号（最后一个要素的编号为maxIndex）
     * FeatureIndex 编号
     */
    public int endIndex;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HDGroupFeatureSelect)) return false;
        HDGroupFeatureSelect that = (HDGroupFeatureSelect) o;
        // No ordering between startIndex and endIndex is enforced; both values are compared
        // exactly as stored.
        return startIndex == that.startIndex && endIndex == that.endIndex;
    }

    @Override
    public String toString() {
        return "HDGroupFeatureSelect{" +
                "startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(startIndex, endIndex);
    }
}
