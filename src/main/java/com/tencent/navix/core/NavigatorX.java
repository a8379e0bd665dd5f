/*
 * Base of a navigator for one travel mode (driving, riding or walking) that ties Java callbacks to
 * a shared native engine. The constructor picks a JNI bridge for the mode, which forwards native
 * events into an ObserverRegistry. It fails unless NavigatorContext already holds a config with
 * privacy consent. Starting navigation posts to the main thread, guarded by two static flags
 * shared by every instance, then attaches the bridge, location and day/night observers before
 * asking native code to start, for real or from a simulator. Stopping detaches those observers and
 * releases location, while navStateObserver resets the flags on the start and stop events.
 */
package com.tencent.navix.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.gaya.framework.tools.Streams;
import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.common.NavEnumConverter;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.reporter.EventReporter;
import com.tencent.navix.core.crashreport.CrashReporter;
import com.tencent.navix.core.jni.AbstractNavigatorBridge;
import com.tencent.navix.core.jni.DriveNavigatorBridge;
import com.tencent.navix.core.jni.NavigatorJNI;
import com.tencent.navix.core.jni.NonMotorNavigatorBridge;
import com.tencent.navix.core.location.LocationApi;
import com.tencent.navix.core.location.LocationApiImpl;
import com.tencent.navix.core.location.NavLocationManager;
import com.tencent.navix.core.simulator.SimulatorImpl;
import com.tencent.navix.core.util.NavLog;
import com.tencent.navix.internal.NavigatorObserverAdapter;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NavigatorX implements Navigator {

    /**
     * 导航启动/停止状态监听
     **/
    private final NavigatorObserverAdapter navStateObserver = new NavigatorObserverAdapter() {
        // Registered in the constructor, so it tracks session state for the instance's whole life,
        // unlike dayNightObserver, which is attached only per session.
        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            // Startup finished: set "navigating" before clearing the "starting" flag, so no start
            // attempt passes the guard in between; a new one is allowed once this session stops.
            getNavigating().set(true); //启动导航标记
            getNavigationStarted().set(false); //停止启动标记
            // The crash tag marks reports raised while a session runs; onDidStopNavigation removes
            // it again.
            CrashReporter.getInstance().addTag("in_navigation");
        }

        @Override
        public void onDidStartNavigationFail(String sessionId, NavNavigationStartFail reason) {
            super.onDidStartNavigationFail(sessionId, reason);
            // A failed start clears only the starting flag; navigating stays false, so a new start
            // passes the guard.
            getNavigationStarted().set(false); //恢复启动标记
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            // Both flags are cleared so the next start passes the guard in startNavigationInternal
            // and in the simulator paths.
            getNavigationStarted().set(false); //停止启动标记
            getNavigating().set(false); //恢复导航标记
            CrashReporter.getInstance().removeTag("in_navigation");
        }
    };
    /**
     * 底图日夜间模式监听
     **/
    private final NavigatorObserverAdapter dayNightObserver = new NavigatorObserverAdapter() {
        // Attached only between a start and stopNavigation, so day/night changes reach native code
        // just during a session; the cached status still answers getNavDayNightStatus afterwards.
        @Override
        public void onDayNightStatusChange(NavDayNightStatus status) {
            super.onDayNightStatusChange(status);
            dayNightStatus = status;
            // Native code gets the status for this instance's travel mode, converted to its native
            // form by NavEnumConverter.
            navigatorJNI.setDayNightMode(travelMode.asValue(), NavEnumConverter.toNativeDayNightStatus(status));
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            navigationActive = true;
            // elapsedRealtime counts milliseconds since boot, including deep sleep, so the start
            // time is unaffected by wall-clock changes.
            navigationStartTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            navigationActive = false;
        }
    };
    /**
     * 是否正在执行启动
     **/
    private static final AtomicBoolean navigationStarted = new AtomicBoolean(false);
    /**
     * 是否正在导航中
     **/
    private static final AtomicBoolean navigating = new AtomicBoolean(false);
    /**
     * 当前导航是否处于启动状态
     */
    public static boolean navigationActive = false;
    /**
     * Written together with navigationActive by dayNightObserver; because it is static, it holds
     * the latest session start of any instance.
     */
    public static long navigationStartTime = 0;
    /*
     * JNI module
     * 持有Native JNI接口
     */
    public static NavigatorJNI navigatorJNI;
    /**
     * 导航上下文模块
     */
    public final NavigatorContext navigatorContext;
    /*
     * Observer Module
     * 处理分发全量导航回调事件
     */
    public final ObserverRegistry observerRegistry;
    /*
     * Location Observer Module
     * 处理定位、地图信息更新事件
     */
    public final NavLocationManager locationObserver;
    /*
     * Location Module
     * 处理定位、地图信息获取和分发
     */
    private LocationApi locationApi;
    /*
     * 出行方式
     */
    public final NavRouteReqParam.TravelMode travelMode;
    /*
     * 底图白天黑夜模式
     */
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    /**
     * bridge模块
     * 负责接收native jni->java的回调，并分发到observer
     */
    private final AbstractNavigatorBridge jniBridge;
    /**
     * TTS相关配置
     **/
    private NavTTSMode ttsMode = NavTTSMode.MODE_TTS_NORMAL;
    /**
     * Null until setTTSPlayer is called; the same player is also handed to jniBridge.
     */
    private NavigatorTTSPlayer ttsPlayer;
    /**
     * simulator
     **/
    private SimulatorImpl simulator;

    /**
     * Driving uses DriveNavigatorBridge, while riding and walking share NonMotorNavigatorBridge
     * with the mode passed in. Any other mode throws before the JNI or location modules are
     * touched.
     */
    public NavigatorX(NavRouteReqParam.TravelMode travelMode) {
        this.observerRegistry = new ObserverRegistry();
        this.travelMode = travelMode;
        switch (travelMode) {
            case TravelModeDriving: { //drive
                jniBridge = new DriveNavigatorBridge(observerRegistry);
                break;
            }
            case TravelModeRiding:
            case TravelModeWalking: { //walk
                jniBridge = new NonMotorNavigatorBridge(travelMode, observerRegistry);
                break;
            }
            default:
                throw new IllegalStateException("Illegal TravelMode =" + travelMode);
        }
        // navigatorJNI is static, so the first instance fetches it and later instances reuse it.
        if (navigatorJNI == null) {
            navigatorJNI = NavigatorJNI.instance();
        }
        // Only driving attaches its bridge at construction; every start path attaches this
        // instance's bridge again before native navigation starts.
        if (travelMode == NavRouteReqParam.TravelMode.TravelModeDriving) {
            //设置jni与java的桥接接口
            navigatorJNI.setNavigatorJNIObserver(jniBridge.asListener());
        }
        //初始化Location模块
        locationObserver = new NavLocationManager(observerRegistry, navigatorJNI, travelMode.asValue());
        //将Log模块加入到到分发器
        observerRegistry.addInternalObserver(NavLog.getInstance());
        //将event模块加入到分发器中
        observerRegistry.addInternalObserver(EventReporter.getInstance());
        //初始化context模块
        this.navigatorContext = NavigatorContext.share();
        //abort on null config
        if (this.navigatorContext.getConfig() == null) {
            // A missing config, or a config without privacy consent, aborts construction with a
            // RuntimeException; both must be set on the shared NavigatorContext beforehand.
            throw new RuntimeException("Navigator must be initialized first");
        }
        if (!this.navigatorContext.getConfig().isUserAgreedPrivacy()) {
            throw new RuntimeException("Navigator must be agreed user's privacy first");
        }
        //注册全量回调
        this.registerObserver(navStateObserver);
    }

    /**
     * Static and shared by all instances. It is true from the moment a start passes the guard
     * until that start succeeds or fails, or navigation stops.
     */
    public static AtomicBoolean getNavigationStarted() {
        return navigationStarted;
    }

    /**
     * True between onDidStartNavigation and onDidStopNavigation, shared across all instances.
     */
    public static AtomicBoolean getNavigating() {
        return navigating;
    }

    /**
     * Posted to the main looper so the check-and-set and the setup run on one thread; the caller
     * returns before anything has started.
     */
    private void startNavigationInternal(final String sessionId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // compareAndSet lets only one start win. E.g. two quick calls both see navigating
            // false; the first flips navigationStarted to true, and the second fails the CAS and
            // gets the 1001 failure event.
            if (!navigating.get() && navigationStarted.compareAndSet(false, true)) {
                // The bridge, location and day/night observers are attached before startNavi, so
                // native callbacks raised while starting already have receivers.
                navigatorJNI.setNavigatorJNIObserver(jniBridge.asListener()); //设置jni与java的桥接接口
                locationApi().addLocationObserver(locationObserver, 1000);  //注册定位回调
                registerObserver(dayNightObserver); //注册日夜间模式回调
                startLocation();//启动LBS
                navigatorJNI.startNavi(travelMode.asValue(), sessionId);
            } else {
                notifyAlreadyStarted(sessionId);
            }
        });
    }

    @Override
    public void bindView(NavigatorLayerRoot navigatorViewLayer) {
        navigatorViewLayer.onViewBound(this);
    }

    /**
     * Mode codes passed to the location API are driving 0, walking 1 and riding 2. Any other mode
     * starts nothing but still pushes the handle.
     */
    public void startLocation() {
        switch (travelMode) {
            case TravelModeDriving:
                locationApi().startLocation(0);
                break;
            case TravelModeRiding:
                locationApi().startLocation(2);
                break;
            case TravelModeWalking:
                locationApi().startLocation(1);
                break;
            default:
                break;
        } //设置地图模块捕获当前定位数据
        // The fusion location handle is pushed to native code after starting, for this travel
        // mode.
        navigatorJNI.setFusionLocationHandle(travelMode.asValue(), locationApi().getFusionLocationHandle());
    }

    /**
     * Uses the same mode codes as startLocation, and pushes the handle to native code again after
     * stopping.
     */
    public void stopLocation() {
        switch (travelMode) {
            case TravelModeDriving:
                locationApi().stopLocation(0);
                break;
            case TravelModeRiding:
                locationApi().stopLocation(2);
                break;
            case TravelModeWalking:
                locationApi().stopLocation(1);
                break;
            default:
                break;
        } //设置地图模块捕获当前定位数据
        navigatorJNI.setFusionLocationHandle(travelMode.asValue(), locationApi().getFusionLocationHandle());
    }

    /**
     * Called last in stopNavigation, after the location observer is removed and native navigation
     * is stopped.
     */
    public void releaseLocation() {
        locationApi().release();  //回收引用
    }

    @Override
    public NavDayNightMode getNavDayNightMode() {
        // Falls back to AUTO when no location manager is present; otherwise it defers to the
        // location manager, which setDayNightMode also writes to.
        NavLocationManager locationManager = locationObserver;
        if (locationManager != null) {
            return locationManager.getDayNightMode();
        }
        return NavDayNightMode.AUTO; //default
    }

    @Override
    public NavDayNightStatus getNavDayNightStatus() {
        // Last status seen by dayNightObserver; it is DAY until the first change during a session.
        return this.dayNightStatus;
    }

    /**
     * 获取TTS播报方案
     */
    @Override
    public NavTTSMode getTTSMode() {
        return ttsMode;
    }

    @Override
    public NavigatorTTSPlayer getTTSPlayer() {
        return ttsPlayer;
    }

    @Override
    public boolean isNavigating() {
        // Both flags are logged, but only navigating is returned, so this stays false while a
        // start is still in progress.
        boolean started = getNavigationStarted().get();
        boolean navi = getNavigating().get();
        Log.d("navdebug", "isNavigating " + started + " | " + navi);
        return navi;
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver observer) {
        return observerRegistry.register(observer, null);
    }

    @Override
    public void repeatTTS() {
        navigatorJNI.repeatTts(travelMode.asValue());
    }

    @Override
    public void reroute(final NavRerouteReqParam rerouteReqParams) {
        // Invalid parameters are only logged; no observer is told that the reroute was skipped.
        if (rerouteReqParams.checkValid()) {
            NavLog.debug("执行重算", LogEvent.RoutePlanService);
            navigatorJNI.reroute(travelMode.asValue(), rerouteReqParams);
        } else {
            NavLog.error("重算参数校验失败", LogEvent.RoutePlanService);
        }
    }

    @Override
    public void setDayNightMode(final NavDayNightMode dayNightMode) {
        this.locationObserver.setDayNightMode(dayNightMode);
    }

    @Override
    public void setTTSMode(final NavTTSMode ttsMode) {
        // The mode is stored, pushed to native code for this travel mode, then announced to every
        // registered NavigatorDriveObserver.
        this.ttsMode = ttsMode;
        navigatorJNI.setTtsMode(travelMode.asValue(), NavEnumConverter.toNativeTtsMode(ttsMode));
        observerRegistry.dispatcher().dispatch(NavigatorDriveObserver.class, callback -> callback.onTtsModeChange(ttsMode));
    }

    @Override
    public void setTTSPlayer(NavigatorTTSPlayer ttsPlayer) {
        this.ttsPlayer = ttsPlayer;
        //将ttsPlayer注册到jniBridge
        jniBridge.setTtsPlayer(ttsPlayer);
        // A null player is still stored and passed to the bridge; the event report only records
        // that this happened.
        if (ttsPlayer == null) {
            EventReporter.create("TTS_PLAYER_NULL", NavConstants.REPORT_MODULE, "").report();
        }
    }

    @Override
    public Simulator simulator() {
        // Created lazily. Until simulator() is called, startNavigation always takes the
        // real-location path, since it reads the field directly.
        if (this.simulator == null) {
            this.simulator = new SimulatorImpl();
        }
        return this.simulator;
    }

    @Override
    public void startNavigation(final String sessionId) {
        //模拟数据切换判断
        SimulatorImpl mSimulator = this.simulator;
        // Simulation runs only if a simulator exists and is enabled. Its config type picks
        // along-route, file replay or main-route simulation; an enabled simulator with any other
        // type starts nothing.
        if (mSimulator == null) {
            startNavigationInternal(sessionId);
        } else {
            if (!mSimulator.isEnabled()) {
                startNavigationInternal(sessionId);
            } else {
                // The boolean passed on is true for along-route simulation and false for
                // main-route simulation, and it reaches startSimulateNavi unchanged.
                if (mSimulator.getConfig().getType() == SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE) {
                    //轨迹模拟
                    startSimulateNavigation(sessionId, mSimulator.getConfig().getSimulateSpeed(), true);
                } else if (mSimulator.getConfig().getType() == SimulatorConfig.Type.REPLAY_LOCATIONS_FROM_FILE) {
                    //重放模拟
                    startFileReplay(sessionId, mSimulator.getConfig().getReplayFile());
                } else if (mSimulator.getConfig().getType() == SimulatorConfig.Type.SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE) {
                    //主路径模拟
                    startSimulateNavigation(sessionId, mSimulator.getConfig().getSimulateSpeed(), false);
                }
            }
        }
    }

    /**
     * Runs on the calling thread, unlike the start paths. The flags are not touched here;
     * navStateObserver resets them when the stop event is dispatched.
     */
    @Override
    public void stopNavigation() {
        //清理定位回调
        locationApi().removeLocationObserver(this.locationObserver);
        // Detached here so day/night changes no longer reach native code between sessions.
        unregisterObserver(dayNightObserver);
        //停止NavigatorJNI
        navigatorJNI.stopNavi(travelMode.asValue());
        releaseLocation();
    }

    @Override
    public void unbindView(NavigatorLayerRoot navigatorViewLayer) {
        navigatorViewLayer.onViewUnBound();
    }

    @Override
    public boolean unregisterObserver(BaseNavigatorObserver observer) {
        return observerRegistry.unregister(observer);
    }

    /**
     * Sent to every BaseNavigatorObserver with code 1001 when a start is refused because a session
     * is running or already starting.
     */
    private void notifyAlreadyStarted(final String sessionId) {
        final NavNavigationStartFail finalReason = new NavNavigationStartFail(1001, "导航已开启或开启中...");
        this.observerRegistry.dispatcher().dispatch(BaseNavigatorObserver.class, new Streams.Callback<BaseNavigatorObserver>() {
            @Override
            public void callback(BaseNavigatorObserver callback) {
                callback.onDidStartNavigationFail(sessionId, finalReason);
            }
        });
    }

    /**
     * 获取底层位置模块
     */
    @Override
    public LocationApi locationApi() {
        // Created on first use from the shared context's application context and its configured
        // device id; the constructor has already required the config to be non-null.
        if (this.locationApi == null) {
            this.locationApi = new LocationApiImpl(navigatorContext.getApplicationContext(), navigatorContext.getConfig().getDeviceId());
        }
        return locationApi;
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver observer, Looper evtLooper) {
        return observerRegistry.register(observer, evtLooper);
    }

    @Override
    public boolean unregisterObserver(NavigatorLogObserver observer) {
        return observerRegistry.unregister(observer);
    }

    private boolean unregisterObserver(PublicObserver observer) {
        return observerRegistry.unregister(observer);
    }

    @Override
    public boolean registerObserver(NavigatorLogObserver observer, Looper looper) {
        return observerRegistry.register(observer, looper);
    }

    /**
     * Same guard and main-thread posting as startNavigationInternal, but the real location
     * observer is removed and LBS stopped, so only simulated positions drive native code.
     */
    private void startSimulateNavigation(final String sessionId, final int simulateSpeed, final boolean isSimulateRouteOnly) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!navigating.get() && navigationStarted.compareAndSet(false, true)) {
                navigatorJNI.setNavigatorJNIObserver(jniBridge.asListener());         //设置jni与java的桥接接口
                locationApi().removeLocationObserver(locationObserver);      //移除定位回调
                registerObserver(dayNightObserver);     //日夜间模式数据注入
                //停止LBS
                stopLocation();
                //启动模拟
                navigatorJNI.startSimulateNavi(travelMode.asValue(), sessionId, simulateSpeed, "", isSimulateRouteOnly);
            } else {
                notifyAlreadyStarted(sessionId);
            }
        });
    }

    private boolean registerObserver(PublicObserver observer) {
        return observerRegistry.register(observer, null);
    }

    private void startFileReplay(final String sessionId, final File logFile) {
        // A null, missing or unreadable file returns before posting, so no flag changes and no
        // failure event is sent.
        if (logFile == null || !logFile.exists() || !logFile.canRead()) {
            return;
        }
        //模拟数据回放导航
        new Handler(Looper.getMainLooper()).post(() -> {
            // Replay passes speed 0 and the file's absolute path to startSimulateNavi, whereas
            // along-route simulation passes the configured speed and an empty path.
            if (!navigating.get() && navigationStarted.compareAndSet(false, true)) {
                navigatorJNI.setNavigatorJNIObserver(jniBridge.asListener());                //设置jni与java的桥接接口
                locationApi().removeLocationObserver(locationObserver);      //移除定位回调
                registerObserver(dayNightObserver);                                        //日夜间模式数据注入
                //停止LBS
                stopLocation();
                //启动模拟
                navigatorJNI.startSimulateNavi(travelMode.asValue(), sessionId, 0, logFile.getAbsolutePath(), false);
            } else {
                notifyAlreadyStarted(sessionId);
            }
        });
    }

    private boolean registerObserver(final PublicObserver observer, final Looper looper) {
        return observerRegistry.register(observer, looper);
    }

    /**
     * Forwarded to native code tagged with this navigator's travel mode; mapId selects the map
     * whose padding changes.
     */
    public void setMapPadding(long mapId, float fLeftPadding, float fTopPadding, float fRightPadding, float fBottomPadding) {
        navigatorJNI.setMapPadding(travelMode.asValue(), mapId, fLeftPadding, fTopPadding, fRightPadding, fBottomPadding);
    }
}
