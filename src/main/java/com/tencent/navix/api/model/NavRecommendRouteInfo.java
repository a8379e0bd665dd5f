/*
 * Immutable recommendation pairing a route id with its recommendation text, both copied by the
 * converter from the engine struct's route id and text fields.
 */
package com.tencent.navix.api.model;

/**
 * 推荐路线：路线 id 与推荐语。
 */
public class NavRecommendRouteInfo {

    private final String recommendRouteId;
    private final String recommendText;

    public NavRecommendRouteInfo(String recommendRouteId, String recommendText) {
        this.recommendRouteId = recommendRouteId;
        this.recommendText = recommendText;
    }

    public String getRecommendRouteId() {
        return recommendRouteId;
    }

    public String getRecommendText() {
        return recommendText;
    }
}
