// Stand-in for the map renderer SDK: a listener for gestures on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public interface TencentMapGestureListener {
}
