/*
 * Forwards app setup into the shared NavigatorContext. init passes the stored context and config
 * on, and start registers a file finder rooted at the app's navix folder inside a new business
 * context.
 */
package com.tencent.navix.api;

import android.content.Context;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.navix.core.NavigatorContext;

import java.io.File;

/**
 * SDK 入口：init 保存应用 context 与配置，start 装配 SDK 组件；之后才能创建导航器。
 */
public final class NavigatorZygote {

    private final Context context;

    private NavigatorZygote(Context context) {
        // Keeps the application context rather than the caller's, so holding it does not keep an
        // Activity alive.
        this.context = context.getApplicationContext();
    }

    public static NavigatorZygote with(Context context) {
        return new NavigatorZygote(context);
    }

    public void init(NavigatorConfig config) {
        NavigatorContext.share().init(context, config);
    }

    /**
     * The SDK's folders live under the app's files folder.
     */
    public void start() {
        NavigatorContext.BizContext bizContext = new NavigatorContext.BizContext();
        bizContext.putComponent(SDKFileFinder.class, new SDKFileFinder(new File(context.getFilesDir(), "navix")));
        // Each call hands a new BizContext to the shared context.
        NavigatorContext.share().setBizContext(bizContext);
    }
}
