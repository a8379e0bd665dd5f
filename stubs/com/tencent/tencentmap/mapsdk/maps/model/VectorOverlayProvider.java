// Stand-in for the map renderer SDK: the data a vector layer is made from.
package com.tencent.tencentmap.mapsdk.maps.model;

public interface VectorOverlayProvider {
}
