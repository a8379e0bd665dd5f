// Stand-in for the map renderer SDK: an image laid on the ground.
package com.tencent.tencentmap.mapsdk.maps.model;

public class GroundOverlay {
}
