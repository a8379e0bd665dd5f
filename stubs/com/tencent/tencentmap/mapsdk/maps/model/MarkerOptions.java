// Stand-in for the map renderer SDK: how a marker is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
}
