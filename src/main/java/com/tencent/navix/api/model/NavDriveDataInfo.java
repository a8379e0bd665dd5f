/*
 * Specializes NavRouteDataInfo to NavDriveRouteData; the constructor only forwards its argument.
 */
package com.tencent.navix.api.model;

/**
 * 驾车导航数据。
 */
public class NavDriveDataInfo extends NavRouteDataInfo<NavDriveRouteData> {

    public NavDriveDataInfo(NavDriveRouteData mainRouteData) {
        super(mainRouteData);
    }
}
