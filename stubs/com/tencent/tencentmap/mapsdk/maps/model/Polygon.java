// Stand-in for the map renderer SDK: a polygon on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Polygon {
}
