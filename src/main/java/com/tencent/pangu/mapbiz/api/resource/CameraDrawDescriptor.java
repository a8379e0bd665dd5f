/*
 * Describes an electronic-eye bubble. The constructor tags the inherited bubble type as 3 and
 * starts with an empty camera list, zero remaining distance and empty snap text. isValid replaces
 * the base text check with a camera-list check, and callers fill the public fields directly.
 */
package com.tencent.pangu.mapbiz.api.resource;

import java.util.ArrayList;

public class CameraDrawDescriptor extends BubbleDrawDescriptor {

    /**
     * 电子眼信息列表，详细参见类型
     */
    public ArrayList<Camera> cameras;
    /**
     * 剩余距离
     */
    public int remain_distance;
    /**
     * 显示的文案
     */
    public String snap_text;

    public CameraDrawDescriptor() {
        cameras = new ArrayList<>();
        remain_distance = 0;
        snap_text = "";
        // 电子眼泡泡类型为3
        setBubbleType((short) 3);
    }

    public static class Camera{
        /**
         * 电子眼的类型
         */
        public int type = -1;
        /**
         * 此摄像头的限速
         */
        public int limit_speed = 0;

        @Override
        public String toString() {
            return "Camera{" +
                    "type=" + type +
                    ", limit_speed=" + limit_speed +
                    '}';
        }
    }

    @Override
    public boolean isValid() {
        // Valid only when at least one camera is listed and the type is still 3, so text content
        // plays no part, and a descriptor retyped through setBubbleType fails.
        return cameras!=null && !cameras.isEmpty() && getBubbleType() == 3;
    }

    @Override
    public String toString() {
        return "CameraDrawDescriptor{" +
                "cameras=" + (cameras == null?"null":cameras.toString()) +
                ", remain_distance=" + remain_distance +
                ", snap_text=" + snap_text +
                ", " + super.toString() +
                '}';
    }
}
