// Stand-in for the map renderer SDK: a vector data layer on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class VectorOverlay {
}
