/*
 * Road-group selection inside a guide area: a group number plus left and right lists of auxiliary
 * lane numbers. All three fields define equality and hashing, and the lists compare in order.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 道路组引导区域
 */
public class HDGroupAreaSelect {
    /**
     * 道路组编号（引导段内唯一）
     */
    public int groupIndex;

    /**
     * 引导区域内所包含的道路组左侧辅助车道编号（从最左侧车道数起，最左侧编号为1）
     * AdditionIndex 编号
     */
    public ArrayList<Integer> leftIndex;

    /**
     * 引导区域内所包含的道路组右侧辅助车道编号（从最右侧车道数起，最右侧编号为1）
     * AdditionIndex 编号
     */
    public ArrayList<Integer> rightIndex;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HDGroupAreaSelect)) return false;
        HDGroupAreaSelect that = (HDGroupAreaSelect) o;
        // leftIndex and rightIndex on this side must be non-null. Lists are equal only with the
        // same Integers in the same order, so [1, 2] differs from [2, 1].
        return groupIndex == that.groupIndex && leftIndex.equals(that.leftIndex) && rightIndex.equals(that.rightIndex);
    }

    @Override
    public String toString() {
        return "HDGroupAreaSelect{" +
                "groupIndex=" + groupIndex +
                ", leftIndex=" + leftIndex +
                ", rightIndex=" + rightIndex +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupIndex, leftIndex, rightIndex);
    }
}
