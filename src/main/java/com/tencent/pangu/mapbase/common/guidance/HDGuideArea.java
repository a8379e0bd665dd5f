/*
 * HD guide area: two segment IDs, an area ID, and lists of group and feature selections. Equality
 * is deep. It compares the two int IDs and the area ID string, then each list element by element
 * through HDGroupAreaSelect and HDGroupFeatureSelect equals. Two areas match only when every
 * nested selection matches in the same order, and DIHDAreaOperation equality depends on this.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 高精引导段
 */
public class HDGuideArea {
    /**
     * 高精路段ID
     */
    public int hdSegId;

    /**
     * 引导所使用的高精数据对应的高精路段ID (若当前高精路段无数据，则取上一个有数据的高精路段ID,只有在引导段起点时有数据)
     */
    public int hdPreSegId;

    /**
     * 引导区域ID（同一个高精路段，进入/更新/出时，根据ID是否相同标识的是不是同一个引导段)
     * 红绿灯用例中，定义为当前引导红绿灯的经纬度（经度，纬度,乘1e8保存）
     * 比如 33.443399 113.804534 -> 3344339981380454
     */
    public String hdAreaId;

    /**
     * 道路组引导区域ID
     */
    public ArrayList<HDGroupAreaSelect> groupSelects;

    /**
     * 道路组内要素引导
     */
    public ArrayList<HDGroupFeatureSelect> featureSelects;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HDGuideArea)) return false;
        HDGuideArea guideArea = (HDGuideArea) o;
        // The ints are checked first, so cheap mismatches end early. hdAreaId, groupSelects and
        // featureSelects on this side must be non-null, because equals is called on them directly.
        return 	hdSegId == guideArea.hdSegId &&
                hdPreSegId == guideArea.hdPreSegId &&
                hdAreaId.equals(guideArea.hdAreaId) &&
                groupSelects.equals(guideArea.groupSelects) &&
                featureSelects.equals(guideArea.featureSelects);
    }

    @Override
    public String toString() {
        return "HDGuideArea{" +
                "hdSegId=" + hdSegId +
                ", hdPreSegId=" + hdPreSegId +
                ", hdAreaId='" + hdAreaId + '\'' +
                ", groupSelects=" + groupSelects +
                ", featureSelects=" + featureSelects +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(hdSegId, hdPreSegId, hdAreaId, groupSelects, featureSelects);
    }
}
