// Stand-in for the map renderer SDK: how a junction's enlarged view is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

public class IntersectionOverlayOptions {
}
