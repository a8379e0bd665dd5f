/*
 * Internal counterpart of the drive callback's enlarged-map pair, taking the same raw info for
 * show and for hide.
 */
package com.tencent.navix.core.enlarged;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;

/**
 * 路口放大图的内部接收者，收到引擎原始数据。
 */
public interface EnlargedMapObserver {

    void onShowEnlargedMap(JCNavEnlargedMapInfo info);

    void onHideEnlargedMap(JCNavEnlargedMapInfo info);
}
