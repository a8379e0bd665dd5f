// Stand-in for the map renderer SDK: the view that shows a map.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.view.View;

public class MapView extends View {

    private final RecordingMap map = new RecordingMap();

    public MapView(Context context) {
        super(context);
    }

    public TencentMap getMap() {
        return map;
    }
}
