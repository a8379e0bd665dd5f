// Stand-in for the map renderer SDK: a marker on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
}
