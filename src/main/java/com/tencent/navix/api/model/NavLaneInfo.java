/*
 * Immutable pair of a lane-guide bitmap and its lane count, both stored at construction and
 * returned by the getters as given.
 */
package com.tencent.navix.api.model;

import android.graphics.Bitmap;

/**
 * 车道引导：每条车道一格的图片与车道数。
 */
public class NavLaneInfo {

    private final Bitmap bitmap;
    private final int laneCount;

    public NavLaneInfo(Bitmap bitmap, int laneCount) {
        this.bitmap = bitmap;
        this.laneCount = laneCount;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getLaneCount() {
        return laneCount;
    }
}
