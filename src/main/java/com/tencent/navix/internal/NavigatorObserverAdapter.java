package com.tencent.navix.internal;

import com.tencent.navix.api.observer.NavigatorDriveObserver;

/**
 * 全量导航回调的空实现，subclasses override what they need.
 */
public class NavigatorObserverAdapter implements NavigatorDriveObserver, NonMotorNavigatorObserver {
}
