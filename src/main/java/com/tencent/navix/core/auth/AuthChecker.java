package com.tencent.navix.core.auth;

import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.NavigatorContext;

/**
 * 鉴权：向许可服务校验配置中的开发者 key。
 */
public final class AuthChecker {

    private AuthChecker() {
    }

    /**
     * @return 0 when the request may go on, else the licence server's refusal code
     */
    public static int check(RoutePlanRequester requester) {
        // Config is null before NavigatorContext.init, so calling this earlier throws
        // NullPointerException.
        NavigatorConfig config = NavigatorContext.share().getConfig();
        return LicenceServer.verify(config.getDeveloperKey(), config.getDeviceId());
    }
}
