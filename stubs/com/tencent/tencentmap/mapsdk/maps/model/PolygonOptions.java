// Stand-in for the map renderer SDK: how a polygon is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

public class PolygonOptions {
}
