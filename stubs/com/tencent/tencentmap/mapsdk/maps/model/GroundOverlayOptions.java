// Stand-in for the map renderer SDK: how a ground image is laid.
package com.tencent.tencentmap.mapsdk.maps.model;

public class GroundOverlayOptions {
}
