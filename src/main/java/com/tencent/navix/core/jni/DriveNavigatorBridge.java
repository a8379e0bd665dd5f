/*
 * Handles the drive-mode engine callbacks on top of the shared bridge. Most callbacks convert the
 * JCE payload with JceConverter and dispatch it to public NavigatorDriveObserver instances.
 * Enlarged-map and lane-guide events also reach internal observers, but here public observers are
 * notified first and internal ones second. A successful reroute is published to
 * BaseNavigatorObserver instead. Raw messages are routed by reflection to an optional observer
 * type that may not be on the classpath.
 */
package com.tencent.navix.core.jni;

import android.graphics.Bitmap;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.core.ObserverRegistry;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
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
import com.tencent.navix.core.enlarged.EnlargedMapObserver;
import com.tencent.navix.core.lane.LaneBitmapFactory;
import com.tencent.navix.core.lane.LaneGuideObserver;
import com.tencent.navix.core.util.NavLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 将驾车导航引擎的回调分发给各观察者。
 */
public class DriveNavigatorBridge extends AbstractNavigatorBridge implements DriveNavigatorCallback {

    /**
     * The registry is only stored by the superclass; every method here reads it through the
     * inherited `dispatcher` field.
     */
    public DriveNavigatorBridge(ObserverRegistry dispatcher) {
        super(dispatcher);
    }

    @Override
    public void onArriveWaypoint(JCNavWaypoint info) {
        final NavWaypoint waypoint = JceConverter.toNavWaypoint(info);
        // The waypoint is converted once, so every observer shares the same NavWaypoint.
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class, it -> it.onArriveWaypoint(waypoint));
    }

    @Override
    public void onShowEnlargedMap(JCNavEnlargedMapInfo enlargedMapShow) {
        final NavEnlargedMapInfo enlargedMapInfo = JceConverter.toNavEnlargedMapInfo(enlargedMapShow);
        // Public observers get the converted model first. Internal EnlargedMapObserver instances
        // then get the unconverted JCE struct.
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class, it -> it.onShowEnlargedMap(enlargedMapInfo));
        dispatcher.internalObservers().dispatch(EnlargedMapObserver.class,
                it -> it.onShowEnlargedMap(enlargedMapShow));
    }

    @Override
    public void onDeleteAlternativeRoutes(List<String> indexs) {
        // The route id list is forwarded exactly as the engine supplied it, with no conversion or
        // copy here.
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class, it -> it.onDeleteAlternativeRoutes(indexs));
    }

    @Override
    public void onUpdateRouteTraffic(List<JCDriveNavRoute> routes) {
        // Calls size() before conversion, so a null list throws at this point.
        NavLog.debug("OnUpdateRouteTraffic : " + routes.size());
        // Declared as a raw List, so element types are not checked at compile time when passed to
        // observers.
        final List routeList = JceConverter.toNavRoutes(routes);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class, it -> it.onUpdateRouteTraffic(routeList));
    }

    @Override
    public void onHideLaneGuide() {
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class, NavigatorDriveObserver::onHideLaneGuide);
        // Same order as the show/hide enlarged map pair: public observers first, then internal
        // lane-guide observers.
        dispatcher.internalObservers().dispatch(LaneGuideObserver.class, LaneGuideObserver::onHideLaneGuide);
    }

    @Override
    public void onNavDataInfoUpdate(JCDriveNavDataInfo dataInfo) {
        // Each data update produces two public callbacks, both built from the same dataInfo:
        // location first, then the full drive data.
        NavLocationInfo locationInfo = JceConverter.toNavLocationInfo(dataInfo);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onNavLocationInfoUpdate(locationInfo));

        final NavDriveDataInfo driveDataInfo = JceConverter.toNavDriveDataInfo(dataInfo);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onNavDataInfoUpdate(driveDataInfo));
    }

    /**
     * Restriction info is accepted but not forwarded to any observer.
     */
    @Override
    public void onRestrictionInfoUpdate(JCNavRestrictionInfo info) {
    }

    @Override
    public void onAddAlternativeRoutes(List<JCDriveRoute> routes) {
        NavLog.debug("OnAddAlternativeRoutes : " + routes.size());
        // The second converter argument is passed as null for alternative routes.
        List driveRoutes = JceConverter.toNavDriveRoutes(routes, null);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onAddAlternativeRoutes(driveRoutes));
    }

    @Override
    public void onHideEnlargedMap(JCNavEnlargedMapInfo enlargedMapHide) {
        // Public observers get no payload on hide; internal observers receive the JCE hide struct.
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class, NavigatorDriveObserver::onHideEnlargedMap);
        dispatcher.internalObservers().dispatch(EnlargedMapObserver.class,
                it -> it.onHideEnlargedMap(enlargedMapHide));
    }

    @Override
    public void onShowLaneGuide(JCLaneInfo laneInfo) {
        // Lane info without an item list is dropped, so no show event is published for it.
        if (null == laneInfo.items_) {
            return;
        }
        // One bitmap is built per callback and shared. Each observer gets a new NavLaneInfo with
        // that bitmap and the item count; for example, 4 lane items give a count of 4.
        final Bitmap bitmap = LaneBitmapFactory.create(laneInfo);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onWillShowLaneGuide(new NavLaneInfo(bitmap, laneInfo.items_.size())));
    }

    @Override
    public void onUpdateParallelRoad(JCParallelRoadStatus status) {
        NavParallelRoadStatus parallelRoadStatus = JceConverter.toNavParallelRoadStatus(status);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onUpdateParallelRoad(parallelRoadStatus));
    }

    @Override
    public void onEnterIdleSection(JCNavIdleSectionInfo idleSectionInfo) {
        NavIdleSectionInfo navIdleSectionInfo = JceConverter.toNavIdleSectionInfo(idleSectionInfo);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onEnterIdleSection(navIdleSectionInfo));
    }

    @Override
    public void onRecommendRouteInfo(JCRecommendRouteInfo recommendRouteInfo) {
        NavRecommendRouteInfo routeInfo = JceConverter.toNavRecommendRouteInfo(recommendRouteInfo);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onRecommendRouteInfo(routeInfo));
    }

    @Override
    public void onMainRouteChanged(String routeId, int deleteAttempt) {
        // Forwarded unchanged under the observer's onMainRouteDidChange name.
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onMainRouteDidChange(routeId, deleteAttempt));
    }

    @Override
    public void onRerouteSucceeded(RouteSearchReason reason, JceStruct routePlan) {
        // The plan must be a JCDriverRoutePlan, or the cast throws ClassCastException. The result
        // goes to BaseNavigatorObserver, not the drive observer.
        NavDriveRoutePlan driveRoutePlan = JceConverter.toNavDriveRoutePlan((JCDriverRoutePlan) routePlan);
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class,
                it -> it.onRerouteDidSucceed(reason.value(), driveRoutePlan));
    }

    @Override
    public void onRerouteInFence(RouteSearchReason reason) {
        // Only the reason's numeric value is forwarded.
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onRerouteDidInFence(reason.value()));
    }

    @Override
    public void onTollStationInfoUpdate(JCTollStationInfo data) {
        NavTollStationInfo navTollStationInfo = JceConverter.toNavTollStationInfo(data);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onTollStationInfoUpdate(navTollStationInfo));
    }

    @Override
    public void onClearTrafficJamInfo() {//清除交通拥堵信息
        // Clearing is published as a traffic-jam update carrying null, so observers must accept a
        // null info.
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onTrafficJamInfoUpdate(null));
    }

    @Override
    public void onTrafficJamInfoUpdate(JCTrafficJamInfo data) {
        // Non-empty jam info uses the same observer method as clearing, with a converted model.
        NavTrafficJamInfo navTrafficJamInfo = JceConverter.toNavTrafficJamInfo(data);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onTrafficJamInfoUpdate(navTrafficJamInfo));
    }

    @Override
    public void onCameraInfoUpdate(List<JCNavCameraInfo> cameraInfo) {
        // Camera list converted to a raw List of API models before dispatch.
        List navCameraInfo = JceConverter.toNavCameraInfos(cameraInfo);
        dispatcher.publicObservers().dispatch(NavigatorDriveObserver.class,
                it -> it.onCameraInfoUpdate(navCameraInfo));
    }

    @Override
    public void onRawMessage(RawMessageInfo messageInfo) {
        try {
            // 扩展观察者为可选模块，通过反射分发
            Class clazz = Class.forName("com.tencent.navix.ext.NavigatorRawObserver");

            dispatcher.publicObservers().dispatch(clazz, it -> {
                try {
                    // The method is resolved inside the lambda, once per observer. Reflection
                    // failures are caught and printed here, so they do not leave the lambda.
                    Method method = clazz.getMethod("onRawMessage", int.class, byte[].class);
                    // The message's type_ and data_ are passed positionally as the int and byte[]
                    // parameters.
                    method.invoke(it, messageInfo.type_, messageInfo.data_);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
                    ex.printStackTrace();
                }
            });
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
