/*
 * Internal receiver of the drive callback's hide-lane event, which carries no data.
 */
package com.tencent.navix.core.lane;

/**
 * 车道引导的内部接收者。
 */
public interface LaneGuideObserver {

    void onHideLaneGuide();
}
