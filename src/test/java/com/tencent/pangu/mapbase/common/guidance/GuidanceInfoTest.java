/*
 * Checks that guidance data types compare by field value: fresh instances are equal, a changed
 * field breaks equality, nested select lists and RoutePos targets take part, a NaN distance makes
 * two copies unequal, and an empty anonymous subclass is not equal to its base class.
 */
package com.tencent.pangu.mapbase.common.guidance;

import static org.junit.Assert.*;

import com.tencent.pangu.mapbase.common.RoutePos;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class GuidanceInfoTest {

    /**
     * Builds an area with one group select holding the given left indexes and an empty right list,
     * plus one default feature select, so two calls with the same arguments differ only in
     * identity.
     */
    private static HDGuideArea area(Integer... left) {
        HDGroupAreaSelect group = new HDGroupAreaSelect();
        group.leftIndex = new ArrayList<>(Arrays.asList(left));
        group.rightIndex = new ArrayList<>();
        HDGuideArea area = new HDGuideArea();
        area.hdAreaId = "a";
        area.groupSelects = new ArrayList<>(Arrays.asList(group));
        area.featureSelects = new ArrayList<>(Arrays.asList(new HDGroupFeatureSelect()));
        return area;
    }

    /**
     * Links and coordinates are fixed, so lights built here differ only in the first RoutePos
     * argument.
     */
    private static RedLightInfo light(int coorStart) {
        RedLightInfo info = new RedLightInfo();
        info.intoLink = "in";
        info.outLink = "out";
        info.targetPos = new RoutePos(coorStart, 116.4, 39.9);
        return info;
    }

    @Test
    public void guidanceInfosCompareByValue() {
        assertEquals(new ChangeLaneGuideInfo(), new ChangeLaneGuideInfo());
        assertEquals(new TargetLaneInfo(), new TargetLaneInfo());
        TargetLaneInfo far = new TargetLaneInfo();
        far.distance = 100;
        assertNotEquals(new TargetLaneInfo(), far);

        // guide areas compare their selects in order
        assertEquals(area(1, 2), area(1, 2));
        // Equal areas must also hash alike, or hash-based collections would treat them as
        // different keys.
        assertEquals(area(1, 2).hashCode(), area(1, 2).hashCode());
        assertNotEquals(area(1, 2), area(2, 1));
        DIHDAreaOperation op1 = new DIHDAreaOperation();
        DIHDAreaOperation op2 = new DIHDAreaOperation();
        op1.routeId = op2.routeId = "r";
        op1.guideArea = area(1);
        op2.guideArea = area(1);
        assertEquals(op1, op2);
        // Only the nested area's indexes change, so the operation's equality reaches into its
        // guide area.
        op2.guideArea = area(3);
        assertNotEquals(op1, op2);

        // red lights use the RoutePos rules for their target
        assertEquals(light(5), light(5));
        assertNotEquals(light(5), light(6));

        GuideAreaEndDistance d1 = new GuideAreaEndDistance();
        GuideAreaEndDistance d2 = new GuideAreaEndDistance();
        d1.routeId = d2.routeId = "r";
        d1.lastGuideAreaID = d2.lastGuideAreaID = "g";
        assertEquals(d1, d2);
        // The pair was equal with default distances; with NaN on both sides it must be unequal, so
        // NaN never counts as equal to itself here.
        d1.distanceToGuideAreaEnd = d2.distanceToGuideAreaEnd = Float.NaN;
        assertNotEquals(d1, d2);

        CommonBubbleInfo b1 = new CommonBubbleInfo();
        CommonBubbleInfo b2 = new CommonBubbleInfo();
        b1.msg = b2.msg = "m";
        b1.targetPos = new RoutePos(1, 116.4, 39.9);
        b2.targetPos = new RoutePos(1, 116.4, 39.9);
        assertEquals(b1, b2);
        // Only the subtype differs, so the subtype takes part in equality.
        b2.bubbleSubType = CommonBubbleInfo.CommonBubbleSubTypeConstants.LongSolidBubble;
        assertNotEquals(b1, b2);

        // video cameras compare exact classes
        assertEquals(new VideoCameraInfo(), new VideoCameraInfo());
        // The empty anonymous subclass adds no fields, so this inequality comes from the class
        // check alone.
        assertNotEquals(new VideoCameraInfo(), new VideoCameraInfo() { });
    }
}
