package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavRouteDataInfo;

/**
 * 导航事件监听
 */
public interface NavEventListener {

    /**
     * 导航数据更新
     */
    void onNavDataInfoUpdate(NavRouteDataInfo navRouteDataInfo);

    /**
     * 导航已开始
     */
    void onNavigationStartReal();

    /**
     * 导航已结束
     */
    void onNavigationStopReal();

    /**
     * 导航模式变化，expandMap 表示地图是否展开
     */
    void onNavModeChange(NavMode navMode, boolean expandMap);
}
