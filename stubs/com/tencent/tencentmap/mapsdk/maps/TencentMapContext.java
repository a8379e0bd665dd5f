// Stand-in for the map renderer SDK: the context a map draws in.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapContext {
}
