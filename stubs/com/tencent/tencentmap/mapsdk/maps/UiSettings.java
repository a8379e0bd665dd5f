// Stand-in for the map renderer SDK: the map's UI settings.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
}
