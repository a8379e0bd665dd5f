/*
 * Adds the non-motor data update to BaseNavigatorObserver, so NavigatorObserverAdapter can
 * implement the drive and non-motor callbacks together.
 */
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.observer.BaseNavigatorObserver;

/**
 * 骑行/步行导航回调，未重写的方法不做任何事。
 */
public interface NonMotorNavigatorObserver extends BaseNavigatorObserver {

    default void onNavDataInfoUpdate(NavNonMotorDataInfo dataInfo) {
    }
}
