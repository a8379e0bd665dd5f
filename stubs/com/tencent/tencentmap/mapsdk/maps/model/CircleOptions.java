// Stand-in for the map renderer SDK: how a circle is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CircleOptions {
}
