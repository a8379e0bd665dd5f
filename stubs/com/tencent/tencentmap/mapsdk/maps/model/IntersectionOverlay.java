// Stand-in for the map renderer SDK: the enlarged view of a junction.
package com.tencent.tencentmap.mapsdk.maps.model;

public class IntersectionOverlay {
}
