/*
 * Adds the cycling and walking data update to the shared callbacks; its main_route_data_ may be
 * null.
 */
package com.tencent.navix.core.jni;

import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;

/**
 * 骑行/步行导航引擎回调。
 */
public interface NonMotorNavigatorCallback extends NavigatorCallback {

    void onNavDataInfoUpdate(JCNonMotorNavDataInfo info);
}
