/*
 * Checks the static JceConverter and NavEnumConverter methods that turn engine jce structs into
 * API models and back. Unset struct parts must become null or empty, set fields must survive drive
 * plan and request conversion, and codes and enums must map to fixed numbers, with unknown values
 * giving null or UNKNOWN.
 */
package com.tencent.navix.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.core.common.jce.navcore.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class JceConverterTest {

    @Test
    public void absentPartsConvertToNullOrEmpty() {
        JCDriveNavDataInfo data = new JCDriveNavDataInfo();
        // A data struct with no location gives a null location model and a data model with no main
        // route.
        assertNull(JceConverter.toNavLocationInfo(data));
        assertNull(JceConverter.toNavDriveDataInfo(data).getMainRouteData());

        // A plan with no routes gives an empty route list, not null.
        NavDriveRoutePlan empty = JceConverter.toNavDriveRoutePlan(new JCDriverRoutePlan());
        assertTrue(empty.getRouteDatas().isEmpty());
        assertNull(empty.getCustomRouteReason());
    }

    @Test
    public void drivePlanAndRequestCarryEveryField() {
        JCDriverRoutePlan plan = new JCDriverRoutePlan();
        // These fields map to differently named getters: end_adsorb_ext_len_ to
        // getHitEndAdsorbExtStrategy and is_chengkexuanlu_working to isSearchByRouteIDWorking.
        plan.end_adsorb_ext_len_ = 30;
        plan.is_chengkexuanlu_working = true;
        plan.custom_route_reason_ = new JCCustomRouteReason();
        plan.custom_route_reason_.code_ = 4;
        plan.custom_route_reason_.msg_ = "途经点过多";
        plan.drive_routes_ = new ArrayList<>(List.of(new JCDriveRoute()));
        plan.drive_routes_.get(0).time_ = 7;

        NavDriveRoutePlan result = JceConverter.toNavDriveRoutePlan(plan);
        assertEquals(30, result.getHitEndAdsorbExtStrategy());
        assertTrue(result.isSearchByRouteIDWorking());
        assertEquals(4, result.getCustomRouteReason().getCode());
        assertEquals("途经点过多", result.getCustomRouteReason().getMessage());
        assertEquals(7, result.getRouteDatas().get(0).getTime());
        // With a null second argument, no route is marked main.
        assertFalse(JceConverter.toNavDriveRoutes(plan.drive_routes_, null).get(0).isMainRoute());

        JCDriverRouteReqParam req = JceConverter.toDriverRouteReqParam(
                new NavDriveRoutePlan(new NavSearchPoint(39.9, 116.4), null));
        assertEquals(39.9, req.start_.lat_, 0);
        assertEquals(116.4, req.start_.lng_, 0);
        // A null end point stays null in the request.
        assertNull(req.end_);
    }

    @Test
    public void codesAndEnumsMapBothWays() {
        JCError e = new JCError();
        e.code_ = NavError.Code.AUTHENTICATION_ERROR.asValue();
        e.msg_ = "denied";
        NavError error = JceConverter.toNavError(e);
        assertEquals(NavError.Code.AUTHENTICATION_ERROR, error.getErrorCode());
        assertEquals("denied", error.getMessage());
        // A code that no Code constant has, such as 12345, maps to UNKNOWN.
        assertEquals(NavError.Code.UNKNOWN, new NavError(12345, "").getErrorCode());

        assertEquals(0, NavEnumConverter.toNativeDayNightStatus(NavDayNightStatus.DAY));
        assertEquals(1, NavEnumConverter.toNativeDayNightStatus(NavDayNightStatus.NIGHT));
        assertEquals(0, NavEnumConverter.toNativeTtsMode(NavTTSMode.MODE_TTS_NORMAL));
        assertEquals(1, NavEnumConverter.toNativeTtsMode(NavTTSMode.MODE_TTS_CONCISE));

        // Ids with no matching constant convert to null; LogEvent id 1 is RoutePlanService.
        assertNull(RouteSearchReason.convert(-1));
        assertEquals("RoutePlanService", String.valueOf(LogEvent.convert(1)));
        assertNull(LogEvent.convert(0));
    }
}
