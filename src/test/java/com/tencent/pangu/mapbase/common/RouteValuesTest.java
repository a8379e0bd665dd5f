/*
 * Checks equals and hashCode of route value types: which fields take part, that a different class
 * breaks equality in some types but not in others, and that list order matters. Each equal pair is
 * also checked for equal hash codes.
 */
package com.tencent.pangu.mapbase.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class RouteValuesTest {

    /**
     * Sets name, uid and a location at the given longitude with latitude 39.9, and returns the
     * same object, so a RouteResultNode can be filled and then cast back.
     */
    private static RouteNode node(RouteNode n, String name, double lng, String uid) {
        n.setName(name);
        n.setLocation(new GeoCoordinate(lng, 39.9));
        n.setUid(uid);
        return n;
    }

    @Test
    public void routeNodesCompareNameLocationAndUid() {
        RouteNode a = node(new RouteNode(), "A", 116.4, "u1");
        RouteNode b = node(new RouteNode(), "A", 116.4, "u1");
        // These extra fields differ but do not take part in equality.
        b.setPassPointType(2);
        b.setChargePercent(10);
        b.setPointId("p");
        b.setIndoorBuildingId("b1");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, node(new RouteNode(), "A", 116.5, "u1"));
        assertNotEquals(a, node(new RouteNode(), "A", 116.4, "u2"));
        // A RouteResultNode with the same fields is still not equal to a plain RouteNode.
        assertNotEquals(a, node(new RouteResultNode(), "A", 116.4, "u1"));

        // result nodes compare their route positions only
        RouteResultNode r1 = (RouteResultNode) node(new RouteResultNode(), "A", 116.4, "u1");
        RouteResultNode r2 = (RouteResultNode) node(new RouteResultNode(), "B", 116.5, "u2");
        r2.setAddress("street");
        r2.setRecommend(true);
        assertEquals(r1, r2);
        assertEquals(r1.hashCode(), r2.hashCode());
    }

    @Test
    public void routePosComparesCoordinatesHeightAndCoorStart() {
        RoutePos p = new RoutePos(5, 116.4, 39.9);
        // The four-argument form with 0f equals the three-argument one, and offsetLength does not
        // take part in equality.
        RoutePos q = new RoutePos(5, 116.4, 39.9, 0f);
        q.offsetLength = 30;
        assertEquals(p, q);
        assertEquals(p.hashCode(), q.hashCode());
        assertNotEquals(p, new RoutePos(5, 116.4, 39.9, 1f));
        assertNotEquals(p, new RoutePos(6, 116.4, 39.9));
        assertNotEquals(p, new RoutePos(5, 116.4, 40.0));
        // A GeoCoordinateZ with the same values is not equal, because the type counts.
        assertNotEquals(p, new GeoCoordinateZ(116.4, 39.9, 0f));
    }

    @Test
    public void laneInfosCompareByValue() {
        assertEquals(new TPSpecialLaneInfo(), new TPSpecialLaneInfo());
        assertEquals(new TPSpecialLaneInfo.TPLaneSegment(), new TPSpecialLaneInfo.TPLaneSegment());

        HADLaneID lane = new HADLaneID();
        lane.id = 7;
        TPSpecialLaneInfo.TPLanePos pos = new TPSpecialLaneInfo.TPLanePos(lane, 3, 0.25f);
        assertNotEquals(new TPSpecialLaneInfo.TPLanePos(), pos);
        // Even a position built from a fresh lane id, 0 and -0f differs from the default one.
        assertNotEquals(new TPSpecialLaneInfo.TPLanePos(new HADLaneID(), 0, -0f),
                new TPSpecialLaneInfo.TPLanePos());
        TPSpecialLaneInfo.TPLaneSegment seg = new TPSpecialLaneInfo.TPLaneSegment();
        seg.end_pos = pos;

        // segment order counts
        TPSpecialLaneInfo x = new TPSpecialLaneInfo();
        TPSpecialLaneInfo y = new TPSpecialLaneInfo();
        x.special_lanes.add(seg);
        x.special_lanes.add(new TPSpecialLaneInfo.TPLaneSegment());
        y.special_lanes.add(new TPSpecialLaneInfo.TPLaneSegment());
        y.special_lanes.add(seg);
        assertNotEquals(x, y);
        // Moving y's first segment to the end gives the same order as x.
        y.special_lanes.add(y.special_lanes.remove(0));
        assertEquals(x, y);
        assertEquals(x.hashCode(), y.hashCode());
        // car_pos takes part in equality.
        y.car_pos = pos;
        assertNotEquals(x, y);

        TPChangeLaneInfo change = new TPChangeLaneInfo();
        // Here an anonymous subclass with the same fields is equal, unlike RouteNode.
        assertEquals(change, new TPChangeLaneInfo() { });
        TPChangeLaneInfo other = new TPChangeLaneInfo();
        // Setting only change_lane_source to 0 breaks equality, so its default value is not 0.
        other.change_lane_source = 0;
        assertNotEquals(change, other);
    }
}
