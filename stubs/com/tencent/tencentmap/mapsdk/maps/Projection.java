// Stand-in for the map renderer SDK: the map's projection between screen and map.
package com.tencent.tencentmap.mapsdk.maps;

public class Projection {
}
