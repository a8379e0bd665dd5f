// Stand-in for the map renderer SDK: a circle on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Circle {
}
