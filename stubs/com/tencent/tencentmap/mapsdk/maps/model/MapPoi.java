// Stand-in for the map renderer SDK: a point of interest the user tapped.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MapPoi {
}
