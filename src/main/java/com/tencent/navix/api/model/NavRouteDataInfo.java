/*
 * Generic wrapper whose type parameter lets drive and non-motor updates each return their own
 * route-data type from one shared getter.
 */
package com.tencent.navix.api.model;

/**
 * 导航数据更新；主路线数据可能为空。
 */
public abstract class NavRouteDataInfo<D extends NavRouteData> {

    private final D mainRouteData;

    protected NavRouteDataInfo(D mainRouteData) {
        this.mainRouteData = mainRouteData;
    }

    public D getMainRouteData() {
        return mainRouteData;
    }
}
