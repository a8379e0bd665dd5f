package com.tencent.navix.internal;

import com.tencent.navix.api.observer.NavigatorDriveObserver;

/**
 * 全量导航回调的空实现，子类只重写需要的方法。
 */
public class NavigatorObserverAdapter implements NavigatorDriveObserver, NonMotorNavigatorObserver {
}
