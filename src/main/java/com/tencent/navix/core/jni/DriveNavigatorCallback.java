/*
 * Extends the shared NavigatorCallback with drive-only events: route data updates, waypoint
 * arrival, enlarged maps, lane guidance, alternative and main route changes, traffic,
 * restrictions, parallel roads, idle sections, recommendations, tolls, jams, cameras and raw
 * messages. Several arrive as show/hide or update/clear pairs, so a receiver that shows something
 * on one must undo it on the other. Route lists carry full routes when added but only ids when
 * deleted.
 */
package com.tencent.navix.core.jni;

import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus;
import com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo;
import com.tencent.navix.core.common.jce.navcore.JCTollStationInfo;
import com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo;
import com.tencent.navix.core.common.jce.navcore.RawMessageInfo;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

import java.util.List;

/**
 * 驾车导航引擎回调。
 */
public interface DriveNavigatorCallback extends NavigatorCallback {

    void onNavDataInfoUpdate(JCDriveNavDataInfo dataInfo);

    void onArriveWaypoint(JCNavWaypoint info);

    void onShowEnlargedMap(JCNavEnlargedMapInfo info);

    void onHideEnlargedMap(JCNavEnlargedMapInfo info);

    /**
     * laneInfo.items_ may be null; check it before calling LaneBitmapFactory.create, which needs a
     * list.
     */
    void onShowLaneGuide(JCLaneInfo laneInfo);

    /**
     * Takes no data; a receiver hides whatever it showed for the last onShowLaneGuide.
     */
    void onHideLaneGuide();

    void onAddAlternativeRoutes(List<JCDriveRoute> routes);

    /**
     * Only ids arrive here, so a receiver must map them back to the routes it kept from
     * onAddAlternativeRoutes.
     */
    void onDeleteAlternativeRoutes(List<String> routeIds);

    void onUpdateRouteTraffic(List<JCDriveNavRoute> routes);

    void onMainRouteChanged(String routeId, int deleteAttempt);

    void onRerouteInFence(RouteSearchReason reason);

    void onRestrictionInfoUpdate(JCNavRestrictionInfo info);

    void onUpdateParallelRoad(JCParallelRoadStatus status);

    void onEnterIdleSection(JCNavIdleSectionInfo info);

    void onRecommendRouteInfo(JCRecommendRouteInfo info);

    void onTollStationInfoUpdate(JCTollStationInfo info);

    void onTrafficJamInfoUpdate(JCTrafficJamInfo info);

    /**
     * Takes no data; it undoes what the last onTrafficJamInfoUpdate showed.
     */
    void onClearTrafficJamInfo();

    void onCameraInfoUpdate(List<JCNavCameraInfo> cameraInfos);

    void onRawMessage(RawMessageInfo messageInfo);
}
