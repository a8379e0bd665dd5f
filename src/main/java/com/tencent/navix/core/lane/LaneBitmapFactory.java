/*
 * Draws one fixed-size cell per lane item on a new ARGB bitmap, inset by a gap so that
 * neighbouring cells stay visibly apart.
 */
package com.tencent.navix.core.lane;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;

/**
 * 车道图：每个车道项从左到右画一个纯色格子，应走的车道为浅色，其余为灰色。
 */
public final class LaneBitmapFactory {

    private static final int CELL_WIDTH = 48;
    private static final int CELL_HEIGHT = 64;
    private static final int RECOMMEND_COLOR = 0xFFFFFFFF;
    private static final int LANE_COLOR = 0xFF808A96;
    private static final int GAP = 4;

    private LaneBitmapFactory() {
    }

    /**
     * @param laneInfo lane info whose items_ is not null; no items give an empty, one cell wide
     *                 image
     */
    public static Bitmap create(JCLaneInfo laneInfo) {
        int count = laneInfo.items_.size();
        // At least one cell wide, since a zero-width bitmap cannot be created; for example, 3
        // lanes give a 144 x 64 px image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(count, 1) * CELL_WIDTH, CELL_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < count; i++) {
            paint.setColor(laneInfo.items_.get(i).recommend_ ? RECOMMEND_COLOR : LANE_COLOR);
            // Cell i spans x from i*48+4 to (i+1)*48-4 and y from 4 to 60; for example, i=1 gives
            // x 52 to 92, which leaves 8 px between cells.
            canvas.drawRect(i * CELL_WIDTH + GAP, GAP, (i + 1) * CELL_WIDTH - GAP, CELL_HEIGHT - GAP, paint);
        }
        return bitmap;
    }
}
