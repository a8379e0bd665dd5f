// Stand-in for the map renderer SDK: how the user's own location is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
}
