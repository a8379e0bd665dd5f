/*
 * A driving route plan between two search points. Route typing comes from NavRoutePlan, and three
 * mutable extras are set after construction through setters.
 */
package com.tencent.navix.api.model;

/**
 * 驾车算路方案。
 */
public class NavDriveRoutePlan extends NavRoutePlan<NavDriveRoute> {

    /**
     * The extras start at 0, false and null until their setters run.
     */
    private int hitEndAdsorbExtStrategy;
    private boolean searchByRouteIDWorking;
    private NavCustomRouteReason customRouteReason;

    /**
     * Start and end go to NavRoutePlan; this class stores neither.
     */
    public NavDriveRoutePlan(NavSearchPoint start, NavSearchPoint end) {
        super(start, end);
    }

    public int getHitEndAdsorbExtStrategy() {
        return hitEndAdsorbExtStrategy;
    }

    public void setHitEndAdsorbExtStrategy(int hitEndAdsorbExtStrategy) {
        this.hitEndAdsorbExtStrategy = hitEndAdsorbExtStrategy;
    }

    public boolean isSearchByRouteIDWorking() {
        return searchByRouteIDWorking;
    }

    public void setIsSearchByRouteIDWorking(boolean working) {
        this.searchByRouteIDWorking = working;
    }

    public NavCustomRouteReason getCustomRouteReason() {
        return customRouteReason;
    }

    /**
     * Null is accepted and clears any earlier reason.
     */
    public void setCustomRouteReason(NavCustomRouteReason customRouteReason) {
        this.customRouteReason = customRouteReason;
    }
}
