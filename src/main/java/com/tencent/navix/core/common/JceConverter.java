/*
 * Stateless one-way translators between engine structs and API models. The engine-to-API methods
 * read public struct fields and build new models; their input structs must be non-null, while
 * nested optional parts fall back as the class comment describes. Route plans are built with null
 * start and end and then filled through setters, and the drive plan marks its first route as main.
 * The one API-to-engine method copies a drive plan's start and end into an engine request.
 */
package com.tencent.navix.core.common;

import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavCustomRouteReason;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoute;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRoute;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCCustomRouteReason;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCGpsStatusInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavLocationInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavPoint;
import com.tencent.navix.core.common.jce.navcore.JCNavRouteData;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoute;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus;
import com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo;
import com.tencent.navix.core.common.jce.navcore.JCTollStationInfo;
import com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 引擎结构与 API 模型之间的转换。A null list converts to an empty list; a null struct that may be
 * absent (location, main route data, custom route reason, search point) converts to null.
 */
public final class JceConverter {

    private JceConverter() {
    }

    /**
     * Copies the code and the message; the error must be non-null, because its fields are read
     * directly.
     */
    public static NavError toNavError(JCError error) {
        return new NavError(error.code_, error.msg_);
    }

    /**
     * The content is copied as-is, so an empty or null content passes through unchanged.
     */
    public static NavTTSInfo toNavTTSInfo(JCNavTTSInfo info) {
        return new NavTTSInfo(info.content);
    }

    public static NavGpsStatusInfo toNavGpsStatusInfo(JCGpsStatusInfo info) {
        return new NavGpsStatusInfo(info.status_);
    }

    /**
     * Both public overloads unwrap the location struct and share the private null-safe conversion
     * below.
     */
    public static NavLocationInfo toNavLocationInfo(JCDriveNavDataInfo info) {
        return toNavLocationInfo(info.location_);
    }

    public static NavLocationInfo toNavLocationInfo(JCNonMotorNavDataInfo info) {
        return toNavLocationInfo(info.location_);
    }

    /**
     * The engine's course becomes the API bearing, and speed and timestamp are copied without any
     * scaling.
     */
    private static NavLocationInfo toNavLocationInfo(JCNavLocationInfo l) {
        return l == null ? null : new NavLocationInfo(l.lat_, l.lng_, l.speed_, l.course_, l.timestamp_);
    }

    /**
     * When the engine sends no main route data, the model still exists but holds null route data,
     * so callers must check getMainRouteData.
     */
    public static NavDriveDataInfo toNavDriveDataInfo(JCDriveNavDataInfo info) {
        JCNavRouteData d = info.main_route_data_;
        return new NavDriveDataInfo(d == null ? null
                : new NavDriveRouteData(d.route_id_, d.remain_distance_, d.remain_time_));
    }

    /**
     * Same shape as the drive variant; only the route-data subclass it produces differs.
     */
    public static NavNonMotorDataInfo toNavNonMotorDataInfo(JCNonMotorNavDataInfo info) {
        JCNavRouteData d = info.main_route_data_;
        return new NavNonMotorDataInfo(d == null ? null
                : new NavNonMotorRouteData(d.route_id_, d.remain_distance_, d.remain_time_));
    }

    /**
     * This and the single-struct converters that follow are plain field-for-field copies with no
     * range checks, so engine values such as negative distances reach callers unchanged.
     */
    public static NavWaypoint toNavWaypoint(JCNavWaypoint info) {
        return new NavWaypoint(info.index_, info.name_);
    }

    public static NavEnlargedMapInfo toNavEnlargedMapInfo(JCNavEnlargedMapInfo info) {
        return new NavEnlargedMapInfo(info.type_, info.pattern_id_);
    }

    public static NavParallelRoadStatus toNavParallelRoadStatus(JCParallelRoadStatus status) {
        return new NavParallelRoadStatus(status.status_);
    }

    public static NavIdleSectionInfo toNavIdleSectionInfo(JCNavIdleSectionInfo info) {
        return new NavIdleSectionInfo(info.distance_);
    }

    public static NavRecommendRouteInfo toNavRecommendRouteInfo(JCRecommendRouteInfo info) {
        return new NavRecommendRouteInfo(info.route_id_, info.text_);
    }

    public static NavTollStationInfo toNavTollStationInfo(JCTollStationInfo info) {
        return new NavTollStationInfo(info.name_, info.distance_);
    }

    public static NavTrafficJamInfo toNavTrafficJamInfo(JCTrafficJamInfo info) {
        return new NavTrafficJamInfo(info.distance_, info.time_);
    }

    public static List<NavCameraInfo> toNavCameraInfos(List<JCNavCameraInfo> infos) {
        // Always returns a new ArrayList, so a null input yields an empty list rather than null,
        // and the elements keep engine order.
        List<NavCameraInfo> result = new ArrayList<>();
        if (infos != null) {
            for (JCNavCameraInfo c : infos) {
                // Each camera passes its type, distance and speed limit in that constructor order.
                result.add(new NavCameraInfo(c.type_, c.distance_, c.speed_limit_));
            }
        }
        return result;
    }

    /**
     * Mirrors the camera conversion: a null list becomes an empty list, order is kept, and each
     * engine route gives one plain NavRoute.
     */
    public static List<NavRoute> toNavRoutes(List<JCDriveNavRoute> routes) {
        List<NavRoute> result = new ArrayList<>();
        if (routes != null) {
            for (JCDriveNavRoute r : routes) {
                result.add(new NavRoute(r.route_id_, r.distance_, r.time_));
            }
        }
        return result;
    }

    /**
     * @param mainRoute the main route, or null; routes with its route id are marked as main
     */
    public static List<NavDriveRoute> toNavDriveRoutes(List<JCDriveRoute> routes, JCDriveRoute mainRoute) {
        List<NavDriveRoute> result = new ArrayList<>();
        if (routes != null) {
            for (JCDriveRoute r : routes) {
                // Routes are matched by route id through Objects.equals, so two null ids also
                // count as equal, and a null mainRoute gives false for every route. For example,
                // with main id A over routes A, B, A, the first and third are flagged.
                boolean main = mainRoute != null && Objects.equals(mainRoute.route_id_, r.route_id_);
                result.add(new NavDriveRoute(r.route_id_, r.distance_, r.time_, main));
            }
        }
        return result;
    }

    public static NavCustomRouteReason toCustomRouteReason(JCCustomRouteReason reason) {
        return reason == null ? null : new NavCustomRouteReason(reason.code_, reason.msg_);
    }

    /**
     * A rerouted plan has no search points; its first route is the main one.
     */
    public static NavDriveRoutePlan toNavDriveRoutePlan(JCDriverRoutePlan plan) {
        // The plan is built empty first; none of the setters below reads another's result, so
        // their order does not matter.
        NavDriveRoutePlan result = new NavDriveRoutePlan(null, null);
        // The first engine route is taken as main; with a null or empty list, main stays null and
        // toNavDriveRoutes returns an empty list. For example, routes R1, R2 give R1 as main and
        // R2 as not main.
        JCDriveRoute main = plan.drive_routes_ == null || plan.drive_routes_.isEmpty() ? null : plan.drive_routes_.get(0);
        // These two engine fields are handed to their setters unchanged.
        result.setHitEndAdsorbExtStrategy(plan.end_adsorb_ext_len_);
        result.setIsSearchByRouteIDWorking(plan.is_chengkexuanlu_working);
        result.setNavSessionId(plan.session_id_);
        result.setRouteDatas(toNavDriveRoutes(plan.drive_routes_, main));
        // A missing custom reason stays null on the plan.
        result.setCustomRouteReason(toCustomRouteReason(plan.custom_route_reason_));
        return result;
    }

    public static NavNonMotorRoutePlan toNavNonMotorRoutePlan(JCNonMotorRoutePlan plan, NavRouteReqParam.TravelMode travelMode) {
        // The travel mode comes from the caller rather than from the engine struct; start and end
        // stay null, as for drive plans.
        NavNonMotorRoutePlan result = new NavNonMotorRoutePlan(null, null, travelMode);
        // Unlike the drive plan, no route is marked main; a null route list gives an empty list,
        // and order is kept.
        List<NavNonMotorRoute> routes = new ArrayList<>();
        if (plan.routes_ != null) {
            for (JCNonMotorRoute r : plan.routes_) {
                routes.add(new NavNonMotorRoute(r.route_id_, r.distance_, r.time_));
            }
        }
        result.setNavSessionId(plan.session_id_);
        result.setRouteDatas(routes);
        return result;
    }

    /**
     * Reads only start and end, so a plan lacking either sends a null point in the request; the
     * plan itself must be non-null.
     */
    public static JCDriverRouteReqParam toDriverRouteReqParam(NavDriveRoutePlan plan) {
        JCDriverRouteReqParam param = new JCDriverRouteReqParam();
        param.start_ = toJCNavPoint(plan.getStart());
        param.end_ = toJCNavPoint(plan.getEnd());
        return param;
    }

    /**
     * Null maps to null, so a partly filled plan still converts; otherwise a new point gets the
     * latitude and longitude.
     */
    private static JCNavPoint toJCNavPoint(NavSearchPoint point) {
        if (point == null) {
            return null;
        }
        JCNavPoint p = new JCNavPoint();
        p.lat_ = point.getLatitude();
        p.lng_ = point.getLongitude();
        return p;
    }
}
