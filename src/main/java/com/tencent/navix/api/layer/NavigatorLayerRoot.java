/*
 * Callbacks a view layer receives when a Navigator binds or unbinds it.
 */
package com.tencent.navix.api.layer;

import com.tencent.navix.api.Navigator;

/**
 * 导航界面层：绑定到导航器或解除绑定时收到通知。
 */
public interface NavigatorLayerRoot {

    void onViewBound(Navigator navigator);

    void onViewUnBound();
}
