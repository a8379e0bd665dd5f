/*
 * Route whose id, distance and time are held by NavRoute, plus a main-route flag fixed at
 * construction.
 */
package com.tencent.navix.api.model;

/**
 * 驾车路线；isMainRoute() tells the main route among alternatives.
 */
public class NavDriveRoute extends NavRoute {

    private final boolean mainRoute;

    public NavDriveRoute(String routeId, int distance, int time, boolean mainRoute) {
        super(routeId, distance, time);
        this.mainRoute = mainRoute;
    }

    public boolean isMainRoute() {
        return mainRoute;
    }
}
