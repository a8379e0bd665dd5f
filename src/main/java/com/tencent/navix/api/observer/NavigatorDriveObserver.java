/*
 * Driving-only callbacks on top of the shared ones, all defaulting to no-ops. Show and hide pairs
 * bracket enlarged maps and lane guides. Alternative routes arrive as route objects but are
 * removed by id alone. Traffic, toll, jam, camera, parallel-road and idle-section updates arrive
 * during guidance.
 */
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRoute;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;

import java.util.List;

/**
 * 驾车导航回调，未重写的方法不做任何事。
 */
public interface NavigatorDriveObserver extends BaseNavigatorObserver {

    default void onNavDataInfoUpdate(NavDriveDataInfo dataInfo) {
    }

    default void onArriveWaypoint(NavWaypoint waypoint) {
    }

    default void onShowEnlargedMap(NavEnlargedMapInfo enlargedMapInfo) {
    }

    default void onHideEnlargedMap() {
    }

    default void onWillShowLaneGuide(NavLaneInfo laneInfo) {
    }

    default void onHideLaneGuide() {
    }

    default void onAddAlternativeRoutes(List<NavDriveRoute> routes) {
    }

    /**
     * Removal carries ids only, so the receiver must match them against routes it received earlier
     * through onAddAlternativeRoutes.
     */
    default void onDeleteAlternativeRoutes(List<String> routeIds) {
    }

    /**
     * Routes here are plain NavRoute values, of the kind built by toNavRoutes, carrying only id,
     * distance and time.
     */
    default void onUpdateRouteTraffic(List<NavRoute> routes) {
    }

    default void onMainRouteDidChange(String routeId, int deleteAttempt) {
    }

    default void onRerouteDidInFence(int reason) {
    }

    default void onUpdateParallelRoad(NavParallelRoadStatus status) {
    }

    default void onEnterIdleSection(NavIdleSectionInfo idleSectionInfo) {
    }

    default void onRecommendRouteInfo(NavRecommendRouteInfo recommendRouteInfo) {
    }

    default void onTollStationInfoUpdate(NavTollStationInfo tollStationInfo) {
    }

    /**
     * @param trafficJamInfo null when the jam is cleared
     */
    default void onTrafficJamInfoUpdate(NavTrafficJamInfo trafficJamInfo) {
    }

    default void onCameraInfoUpdate(List<NavCameraInfo> cameraInfos) {
    }

    /**
     * Reports the prompt scheme now in effect, normal or concise.
     */
    default void onTtsModeChange(NavTTSMode ttsMode) {
    }
}
