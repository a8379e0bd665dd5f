/*
 * Runs driving route planning in native code. A request is first checked by AuthChecker. Its plan
 * is then converted to the native parameter form and sent through the NavigatorJNI singleton. The
 * native result is copied back into the caller's own plan object before the callback fires, and
 * any error, local or native, is also sent to ErrorReporter.
 */
package com.tencent.navix.core;

import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.plan.DriveRoutePlanService;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.auth.AuthChecker;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.reporter.ErrorReporter;
import com.tencent.navix.core.jni.NavigatorJNI;

public class DriveRoutePlanServiceImpl implements DriveRoutePlanService {

    /*
     * Native JNI 接口模块
     **/
    private final NavigatorJNI jni;

    /**
     * Takes the process-wide NavigatorJNI instance once; searchRoute does nothing if this returned
     * null.
     */
    public DriveRoutePlanServiceImpl() {
        jni = NavigatorJNI.instance();
    }

    @Override
    public void searchRoute(RoutePlanRequester requester, final RoutePlanRequestCallback<NavDriveRoute> planCallback) {
        // Without a callback there is nowhere to deliver a result, so the request is dropped
        // silently and no error is reported.
        if (planCallback == null || jni == null) {
            return;
        }
        //检查鉴权
        final int authResultCode = AuthChecker.check(requester);
        // Any nonzero code fails the request. The callback gets a null plan and the code is
        // appended to the message, e.g. code 3 gives "鉴权失败 3".
        if (authResultCode != 0) {
            //鉴权失败，记录失败数据并中断下发
            NavError error = new NavError(NavError.Code.AUTHENTICATION_ERROR.asValue(), "鉴权失败 " + authResultCode);
            planCallback.onResultCallback(null, error);
            //记录错误日志
            ErrorReporter.getInstance().reportError(error.getErrorCode().asValue(), error.getMessage());
            return;
        }
        //鉴权校验成功，继续下发路线请求
        final NavDriveRoutePlan routePlan = (NavDriveRoutePlan) requester.obtainRoutePlan();
        JCDriverRouteReqParam routeReqParams = JceConverter.toDriverRouteReqParam(routePlan);
        jni.requestRouteStandAlone(
                NavRouteReqParam.TravelMode.TravelModeDriving.asValue(),
                routeReqParams,
                (routeResult, errorResult) -> {
                    //检查路线
                    if (routeResult instanceof JCDriverRoutePlan) {
                        // Only a native JCDriverRoutePlan is copied in; any other result, or null,
                        // leaves routePlan as the caller built it.
                        JCDriverRoutePlan plan = (JCDriverRoutePlan) routeResult;
                        routePlan.setHitEndAdsorbExtStrategy(plan.end_adsorb_ext_len_);
                        routePlan.setIsSearchByRouteIDWorking(plan.is_chengkexuanlu_working);
                        routePlan.setNavSessionId(plan.session_id_);
                        routePlan.setRouteDatas(JceConverter.toNavDriveRoutes(plan.drive_routes_, null));
                        routePlan.setCustomRouteReason(JceConverter.toCustomRouteReason(plan.custom_route_reason_));
                    }
                    // The callback always receives routePlan, even on error, so a filled plan and
                    // an error can arrive together; the native code and message are passed through
                    // unchanged.
                    if (errorResult != null) {
                        planCallback.onResultCallback(routePlan, new NavError(errorResult.code_, errorResult.msg_));
                        //记录错误日志
                        ErrorReporter.getInstance().reportError(errorResult.code_, errorResult.msg_);
                    } else {
                        planCallback.onResultCallback(routePlan, null);
                    }
                });
    }

}
