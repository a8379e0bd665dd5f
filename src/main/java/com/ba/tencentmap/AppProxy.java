/*
 * Sets up the map SDK and the navigation SDK when the uni-app host creates the application, and
 * keeps the Application in a static field for other code to read. Both SDKs get privacy consent
 * before they start. The navigator is configured through a builder before it is started.
 */
package com.ba.tencentmap;

import android.app.Application;
import android.os.Build;

import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class AppProxy implements UniAppHookProxy {
    public static final String TAG = AppProxy.class.getName();
    /**
     * Null until onCreate runs; getApplication returns null before then.
     */
    private static Application application;

    public static Application getApplication() {
        return AppProxy.application;
    }

    @Override
    public void onCreate(Application application) {
        AppProxy.application = application;

        // Consent is recorded before start so the map SDK initializes with agreement already set.
        TencentMapInitializer.setAgreePrivacy(application.getApplicationContext(), true);
        TencentMapInitializer.start(application.getApplicationContext());

        // init must come before the start call below; the config carries consent, device id,
        // developer key and Build.MODEL.
        NavigatorZygote.with(application.getApplicationContext())
                .init(
                        NavigatorConfig.builder()
                                .setUserAgreedPrivacy(true)  // 用户已经同意隐私协议
                                .setDeviceId("develop_custom_id_123456")  // 开发者自定义设备标识
                                .setDeveloperKey("YOUR_DEVELOPER_KEY")
                                .setDeviceModel(Build.MODEL)
                                .build()
                );

        NavigatorZygote.with(application.getApplicationContext()).start();
    }

    /**
     * Empty, so a sub-process gets no SDK setup from this hook.
     */
    @Override
    public void onSubProcessCreate(Application application) {

    }
}
