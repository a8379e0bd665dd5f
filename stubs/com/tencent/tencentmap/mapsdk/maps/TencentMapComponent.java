// Stand-in for the map renderer SDK: the add-on components a map may hold.
package com.tencent.tencentmap.mapsdk.maps;

public interface TencentMapComponent {

    interface Component {
    }
}
