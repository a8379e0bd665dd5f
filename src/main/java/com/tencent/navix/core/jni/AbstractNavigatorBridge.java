/*
 * Receives the navigation engine's callbacks, converts each JCE payload to an API model through
 * JceConverter, and fans it out through the shared ObserverRegistry to internal observers, public
 * observers, or both. Where an event reaches both lists, internal observers are dispatched first.
 * Subclasses reuse the `dispatcher` field to publish mode-specific events. TTS callbacks go to
 * public observers and then to a player installed with setTtsPlayer. When no player is set, a
 * throttled report is sent and the callback still returns true.
 */
package com.tencent.navix.core.jni;

import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.CoreConfig;
import com.tencent.navix.core.ObserverRegistry;
import com.tencent.navix.core.common.JceConverter;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCGpsStatusInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCReportEvent;
import com.tencent.navix.core.common.jce.navcore.JCSmartLocInfo;
import com.tencent.navix.core.common.jce.navcore.JCStartNavigationFailError;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;
import com.tencent.navix.core.common.logevent.LogEventObserver;
import com.tencent.navix.core.common.reporter.EventReporter;
import com.tencent.navix.core.common.reporter.ReportEventListener;
import com.tencent.navix.core.location.SmartLocManager;
import com.tencent.navix.core.util.NavLog;

public abstract class AbstractNavigatorBridge implements NavigatorCallback {

    /**
     * Shared with subclasses. internalObservers() carries raw JCE payloads to core modules, and
     * publicObservers() carries converted API models to SDK users.
     */
    public final ObserverRegistry dispatcher;
    /**
     * Stays null until setTtsPlayer is called. onPlayTTS treats null as "no player" rather than
     * failing.
     */
    private NavigatorTTSPlayer ttsPlayer = null;
    /**
     * Counts TTS callbacks that arrived while no player was set. Nothing shown resets it, so it
     * only grows.
     */
    private int missedTtsCount = 0;

    public AbstractNavigatorBridge(ObserverRegistry dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void setTtsPlayer(NavigatorTTSPlayer player) {
        ttsPlayer = player;
    }

    /**
     * Hands out this same object typed as the callback interface, for registration with the
     * engine.
     */
    public final NavigatorCallback asListener() {
        return this;
    }

    @Override
    public final void onWillArriveDestination() {
        // Internal observers run before public ones, so core modules have already reacted when SDK
        // users are told.
        dispatcher.internalObservers().dispatch(InternalNavigatorObserver.class, InternalNavigatorObserver::onWillArriveDestination);
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class, BaseNavigatorObserver::onWillArriveDestination);
    }

    @Override
    public final void onDidStartNavigation() {
        dispatcher.internalObservers().dispatch(InternalNavigatorObserver.class, InternalNavigatorObserver::onDidStartNavigation);
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class, BaseNavigatorObserver::onDidStartNavigation);
    }

    @Override
    public final void onDidStopNavigation() {
        dispatcher.internalObservers().dispatch(InternalNavigatorObserver.class, InternalNavigatorObserver::onDidStopNavigation);
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class, BaseNavigatorObserver::onDidStopNavigation);
    }

    @Override
    public final void onReportEvent(JCReportEvent event) {
        // Report events go only to internal listeners; public observers never see them.
        dispatcher.internalObservers().dispatch(ReportEventListener.class, it -> it.onReportEvent(event));
    }

    @Override
    public final void onStartRerouting(RouteSearchReason reason) {
        // The engine's reason enum is reduced to its numeric value for public observers.
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class, it -> it.onStartRerouting(reason.value()));
    }

    @Override
    public final void onRerouteFailed(RouteSearchReason reason, JCError e) {
        // Converted once, outside the lambda, so every observer receives the same NavError
        // instance.
        NavError error = JceConverter.toNavError(e);
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class, it -> it.onRerouteDidFail(reason.value(), error));
    }

    @Override
    public final boolean onPlayTTS(JCNavTTSInfo info) {
        final NavTTSInfo ttsInfo = JceConverter.toNavTTSInfo(info);
        // Public observers are notified before the player speaks, and whether or not a player
        // exists.
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class, it -> it.onPlayTTS(ttsInfo));

        NavLog.log("jordan", "OnPlayTTS " + info.content);

        // The field is read once into a local, so the null check and the broadcast use the same
        // player even if setTtsPlayer replaces it in between.
        NavigatorTTSPlayer player = ttsPlayer;
        if (player == null) {
            // 未设置播报器时每 30 次上报一次
            if (missedTtsCount % 30 == 0) {
                EventReporter
                        .create("TTS_PLAYER_NULL", CoreConfig.reportSource, "")
                        .report();
            }
            missedTtsCount += 1;
            // Returns true although nothing was spoken. With a player set, the result is whatever
            // broadcast returns.
            return true;
        }

        return player.broadcast(ttsInfo);
    }

    @Override
    public final void onLogEvent(int moduleid, int eventid, String message, String tag) {
        // Internal log observers always get the raw ids, even when the event id has no LogEvent
        // mapping.
        dispatcher.internalObservers().dispatch(LogEventObserver.class, it -> it.onLogEvent(moduleid, eventid, message, tag));
        dispatcher.publicObservers().dispatch(NavigatorLogObserver.class, it -> {
            // The id is converted inside the lambda, once per public observer. Ids that convert to
            // null are skipped, so public observers see only known events, by name.
            final LogEvent logEvent = LogEvent.convert(eventid);
            if (null != logEvent) {
                it.onNavLogEvent(moduleid, logEvent.toString(), message);
            }
        });
    }

    @Override
    public final void onLogEventValue(int moduleid, int eventid, int eventValue) {
        // Value-carrying log events reach only internal observers.
        dispatcher.internalObservers().dispatch(LogEventObserver.class,
                it -> it.onLogEventValue(moduleid, eventid, eventValue));
    }

    @Override
    public final void onGpsStatusChanged(JCGpsStatusInfo info) {
        final NavGpsStatusInfo gpsStatusInfo = JceConverter.toNavGpsStatusInfo(info);
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class, it -> it.onGPSStatusChanged(gpsStatusInfo));
    }

    @Override
    public void onSmartLocInfo(JCSmartLocInfo smartLoc) {
        // A null payload is ignored. Otherwise the key/value pair is stored in the SmartLocManager
        // singleton, and no observer is notified.
        if (null != smartLoc) {
            SmartLocManager.getInstance().update(smartLoc.key_, smartLoc.value_);
        }
    }

    @Override
    public void onNavigationDataReady(String tripId, boolean isFirstNaviDataReady) {
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class, it -> it.onNavigationDataReady(
                tripId, isFirstNaviDataReady));
    }

    @Override
    public void onStartNavigationFail(String tripId, JCStartNavigationFailError error) {
        // `error` is dereferenced here, so it must be non-null. Internal observers get the raw JCE
        // error, while public observers get this code/message copy.
        final NavNavigationStartFail detail
                = new NavNavigationStartFail(error.code_, error.msg_);
        dispatcher.internalObservers().dispatch(InternalNavigatorObserver.class, it -> it.onStartNavigationFail(tripId, error));
        dispatcher.publicObservers().dispatch(BaseNavigatorObserver.class,
                it -> it.onDidStartNavigationFail(tripId, detail));
    }
}
