/*
 * Has the same callback shape as the event NavLocationManager dispatches on each status change.
 */
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavDayNightStatus;

/**
 * 日夜模式变化监听
 */
public interface DayNightListener {

    void onDayNightStatusChange(NavDayNightStatus status);
}
