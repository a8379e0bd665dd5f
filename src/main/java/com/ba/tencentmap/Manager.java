/*
 * Exposes trace recording and playback to uni-app JavaScript on top of the TrackerX SDK. init
 * builds the shared TrackerX client; beginTrace builds a Tracer from terminal and interval
 * options, forwards its events and starts recording once permissions allow; querier fetches a
 * stored trace and can pass it to showTrace, which turns the points into timed coordinates and
 * opens TrailOverlayActivity. The calls depend on order: init must run before beginTrace or
 * querier, and beginTrace before endTrace, startService or stopService. Every reply goes through
 * invokeAndKeepAlive, so one JS callback can receive many messages, either event objects with an
 * "action" key or the {ok, msg, data} envelope built by onResult.
 */
package com.ba.tencentmap;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ba.tencentmap.ui.TrailOverlayActivity;
import com.tencent.map.sdk.utilities.visualization.datamodels.TimeLatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.trackx.api.InitCallback;
import com.tencent.trackx.api.InitConfig;
import com.tencent.trackx.api.InitResult;
import com.tencent.trackx.api.TrackerX;
import com.tencent.trackx.api.TrackerXCreator;
import com.tencent.trackx.api.model.CacheTracePoint;
import com.tencent.trackx.api.model.EntityVerifiedResult;
import com.tencent.trackx.api.model.EvictedInfo;
import com.tencent.trackx.api.model.QueryOptions;
import com.tencent.trackx.api.model.QueryResult;
import com.tencent.trackx.api.model.RefluxResult;
import com.tencent.trackx.api.query.QueryCallback;
import com.tencent.trackx.api.trace.TerminalOptions;
import com.tencent.trackx.api.trace.TraceConfig;
import com.tencent.trackx.api.trace.TraceEventCallback;
import com.tencent.trackx.api.trace.Tracer;
import com.tencent.trackx.support.nav.loc.TrackerXNavLocation;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.List;

public class Manager extends UniModule {

    public static final String TAG = "Manager";
    /**
     * Request code shared by the foreground and background permission requests.
     * onRequestPermissionsResult matches on it to decide whether to retry tracing.
     */
    public static final int PERMISSION_CODE_LOCATION = 1;

    @UniJSMethod(uiThread = true)
    public void init(JSONObject param, UniJSCallback callback) {
        String serviceId = "";
        String deviceId = "";
        String secretKey = "";
        try {
            if (param != null) {
                if (param.containsKey("appKey")) serviceId = param.getString("appKey");
                if (param.containsKey("deviceId")) deviceId = param.getString("deviceId");
                if (param.containsKey("secretKey")) secretKey = param.getString("secretKey");
            }
            // Sets privacy consent to true unconditionally on every init, before the creator and
            // tracker are built.
            TrackerXCreator.setUserAgreePrivacy(true);
            // Casting the module context to Activity throws ClassCastException for any other
            // context type. The catch below turns that into an error result.
            Activity activity = (Activity) mUniSDKInstance.getContext();
            PCU.checkDeveloperOptions(activity);
            TrackerXCreator trackerXCreator = TrackerXCreator.instance(activity.getApplicationContext());
            // Every init replaces mTrackX. beginTrace and querier use whichever instance was set
            // last.
            mTrackX = trackerXCreator.newTrackX();
            mTrackX.init(InitConfig.newBuilder()
                            .appKey(serviceId)
                            .deviceId(deviceId)
                            .secretKey(secretKey)
                            .build(),
                    new InitCallback() {
                        @Override
                        public void onInitResult(InitResult result) {
                            JSONObject data = new JSONObject();
                            data.put("code", result.getCode());
                            data.put("msg", result.getMessage());
                            data.put("suid", result.getSuid());
                            // Keeping the callback alive lets the same JS function receive later
                            // messages.
                            callback.invokeAndKeepAlive(data);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "error " + e.getMessage());
        }
    }

    /**
     * Set only by init. beginTrace and querier dereference it, so calling them first throws, and
     * their catch blocks report the error to JS.
     */
    TrackerX mTrackX;
    /**
     * Set by beginTrace and used by endTrace, startService and stopService. Each beginTrace call
     * replaces it with a new Tracer.
     */
    Tracer mTracer;
    /**
     * Saved by beginTrace because onRequestPermissionsResult receives no callback of its own and
     * must report a denial somewhere.
     */
    UniJSCallback mCallback;
    /**
     * The value persists across calls. Once a beginTrace call sets it to false, later calls that
     * omit the key keep it false.
     */
    boolean backPermission = true;

    @UniJSMethod(uiThread = true)
    public void beginTrace(JSONObject param, UniJSCallback callback) {
        mCallback = callback;
        try {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            PCU.checkDeveloperOptions(activity);
            String serviceId = "", entityName = "", entityId = "", entityDesc = "", entityFields = "";
            int traceInterval = 1, packInterval = 60, maxCacheCount = 1000;

            if (param != null) {
                if (param.containsKey("serviceId")) serviceId = param.getString("serviceId");
                if (param.containsKey("entityName")) entityName = param.getString("entityName");
                if (param.containsKey("entityId")) entityId = param.getString("entityId");
                if (param.containsKey("entityDesc")) entityDesc = param.getString("entityDesc");
                if (param.containsKey("entityFields")) entityFields = param.getString("entityFields");

                if (param.containsKey("traceInterval"))
                    traceInterval = param.getIntValue("traceInterval");
                if (param.containsKey("packInterval"))
                    packInterval = param.getIntValue("packInterval");
                if (param.containsKey("maxCacheCount"))
                    maxCacheCount = param.getIntValue("maxCacheCount");

                if (param.containsKey("backPermission"))
                    backPermission = param.getBooleanValue("backPermission");
            }

            // serviceId and entityName are required by the builder's constructor. The other entity
            // fields are optional setters.
            mTracer = mTrackX.tracer(TerminalOptions.newBuilder(serviceId, entityName)
                    .entityId(entityId)
                    .entityDesc(entityDesc)
                    .entityFields(entityFields)
                    .build());

            // Trace points come from TrackerXNavLocation, built on the application context.
            mTracer.setTracePointSource(TrackerXNavLocation.create(activity.getApplicationContext()));
            TraceConfig config = TraceConfig.newBuilder().build();
            // Starts from a default config and copies it through newBuilder(config), overriding
            // only three values. Every other setting keeps the SDK default.
            config = TraceConfig.newBuilder(config).traceInterval(traceInterval)
                    .packInterval(packInterval)
                    .maxCacheCount(maxCacheCount)
                    .build();
            mTracer.setConfig(config);
            // Each SDK event is forwarded as a JSON object whose "action" names the event, all
            // sent to the callback of this beginTrace call.
            mTracer.addTraceEventCallback(new TraceEventCallback() {
                @Override
                public void onEntityVerified(EntityVerifiedResult entityVerifiedResult) {
                    // Logs the whole result as serialised by fastjson, which is useful when the
                    // mapped fields below are not enough.
                    Log.i(TAG, "onEntityVerified: " + JSONObject.toJSONString(entityVerifiedResult));
                    JSONObject data = new JSONObject();
                    data.put("action", "onEntityVerified");
                    data.put("message", entityVerifiedResult.getMessage());
                    data.put("status", entityVerifiedResult.getStatus());
                    data.put("suid", entityVerifiedResult.getSuid());

                    // Mirrors the entity-creation part of the verification as a nested object with
                    // message, status and requestId.
                    JSONObject entityCreateResult = new JSONObject();
                    entityCreateResult.put("message", entityVerifiedResult.getEntityCreateResult().getMessage());
                    entityCreateResult.put("status", entityVerifiedResult.getEntityCreateResult().getStatus());
                    entityCreateResult.put("requestId", entityVerifiedResult.getEntityCreateResult().getRequestId());

                    // If reading the nested result throws, the "result" key is left out. The event
                    // is still sent with everything gathered so far.
                    try {
                        JSONObject result = new JSONObject();
                        result.put("entityId", entityVerifiedResult.getEntityCreateResult().getResult().getEntityId());
                        result.put("entityName", entityVerifiedResult.getEntityCreateResult().getResult().getEntityName());
                        result.put("serviceId", entityVerifiedResult.getEntityCreateResult().getResult().getServiceId());
                        entityCreateResult.put("result", result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    data.put("entityCreateResult", entityCreateResult);

                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onTraceDidStart() {
                    JSONObject data = new JSONObject();
                    data.put("action", "onTraceDidStart");
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onTraceDidStop() {
                    JSONObject data = new JSONObject();
                    data.put("action", "onTraceDidStop");
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onTracePointPreCache(CacheTracePoint cacheTracePoint) {
                    JSONObject data = new JSONObject();
                    data.put("action", "onTracePointPreCache");
                    // Each point is reported before it is cached, with longitude, latitude, time
                    // and speed.
                    data.put("lon", cacheTracePoint.getLongitude());
                    data.put("lat", cacheTracePoint.getLatitude());
                    data.put("time", cacheTracePoint.getTime());
                    data.put("speed", cacheTracePoint.getSpeed());
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onTracePointRefluxed(RefluxResult refluxResult) {
                    JSONObject data = new JSONObject();
                    data.put("action", "onTracePointRefluxed");
                    // Reflux and eviction details are sent as the objects' toString text rather
                    // than as structured fields.
                    data.put("refluxResult", refluxResult.toString());
                    callback.invokeAndKeepAlive(data);
                }

                @Override
                public void onTracePointEvicted(EvictedInfo evictedInfo) {
                    JSONObject data = new JSONObject();
                    data.put("action", "onTracePointEvicted");
                    data.put("evictedInfo", evictedInfo.toString());
                    callback.invokeAndKeepAlive(data);
                }
            });
            // Recording starts here only if permissions are already granted. Otherwise the private
            // overload requests them, and onRequestPermissionsResult calls it again.
            beginTrace();
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "error " + e.getMessage());
        }
    }

    /**
     * Retries go through this method. When a permission is missing it requests it and returns
     * silently, and exceptions are only printed, never sent to JS. Example of a first run with
     * backPermission true: checkPermission requests five permissions; the user grants them; the
     * retry passes checkPermission; checkBackPermission then requests background location; that
     * grant triggers one more retry, which reaches mTracer.beginTrace().
     */
    private void beginTrace() {
        try {
            if (!checkPermission()) return;
            if (backPermission) {
                // Background location is only ever requested after the foreground set is granted,
                // because this check runs only when checkPermission returned true.
                if (!checkBackPermission()) return;
            }
            // Start and stop events come back through the TraceEventCallback registered above, for
            // example onTraceDidStart.
            mTracer.beginTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束轨迹
     */
    @UniJSMethod(uiThread = true)
    public void endTrace(UniJSCallback callback) {
        try {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            PCU.checkDeveloperOptions(activity);
            // Success is reported as soon as this call returns. onTraceDidStop reaches JS
            // separately through the beginTrace callback.
            mTracer.endTrace(true);
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "error " + e.getMessage());
        }
    }

    /**
     * 获取结果并绘制到地图上
     */
    @UniJSMethod(uiThread = true)
    public void querier(JSONObject param, UniJSCallback callback) {
        // The query settings are fixed: driving mode, five processing flags set to 1 and accuracy
        // 50. Only the entity, the time range and the display options come from JS. When
        // isShowTrace is true, the callback receives the query result first and then showTrace's
        // envelope.
        try {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            PCU.checkDeveloperOptions(activity);

            String serviceId = "";
            String entityId = "";
            Long traceStartTime = 0L, traceEndTime = 0L;
            boolean isShowTrace = false;
            int interval = 15;
            double centerLat = 39.942117, centerLng = 116.336680;
            int zoom = 11;

            if (param != null) {
                if (param.containsKey("serviceId")) serviceId = param.getString("serviceId");
                if (param.containsKey("entityId")) entityId = param.getString("entityId");
                if (param.containsKey("startTime")) traceStartTime = param.getLong("startTime");
                if (param.containsKey("endTime")) traceEndTime = param.getLong("endTime");
                if (param.containsKey("isShowTrace")) isShowTrace = param.getBoolean("isShowTrace");
                if (param.containsKey("interval")) interval = param.getIntValue("interval");
                if (param.containsKey("centerLat")) centerLat = param.getDouble("centerLat");
                if (param.containsKey("centerLng")) centerLng = param.getDouble("centerLng");
                if (param.containsKey("zoom")) zoom = param.getIntValue("zoom");
            }

            // These final copies exist because the anonymous QueryCallback can only capture
            // effectively final locals, and the originals are reassigned above.
            boolean finalIsShowTrace = isShowTrace;
            int finalInterval = interval;
            double finalCenterLat = centerLat;
            double finalCenterLng = centerLng;
            int finalZoom = zoom;

            mTrackX.querier().queryTrace(QueryOptions.newBuilder(serviceId, entityId, traceStartTime, traceEndTime)
                            .mode("driving")
                            .optimize(1)
                            .denoising(1)
                            .snapToRoads(1)
                            .supplement(1)
                            .compression(1)
                            .accuracy(50)
                            .build(),
                    new QueryCallback() {
                        @Override
                        public void onQueryResult(QueryResult queryResult) {
                            JSONObject data = new JSONObject();
                            data.put("action", "onQueryResult");
                            // The whole query info object is sent under "result", and fastjson
                            // serialises it for JS.
                            data.put("result", queryResult.getQueryInfo());
                            callback.invokeAndKeepAlive(data);

                            if (finalIsShowTrace) {
                                List<QueryResult.QueryInfo.Result.QueryTrace> points = queryResult
                                        .getQueryInfo()
                                        .getResult()
                                        .getPoints();
                                JSONObject obj = new JSONObject();
                                // The points are stored as Java objects. showTrace serialises them
                                // to text and parses them back into QueryTrace, so the same code
                                // path serves both this internal call and JS-supplied arrays.
                                obj.put("points", points);
                                obj.put("interval", finalInterval);
                                obj.put("centerLat", finalCenterLat);
                                obj.put("centerLng", finalCenterLng);
                                obj.put("zoom", finalZoom);
                                showTrace(obj, callback);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "error " + e.getMessage());
        }
    }

    /**
     * 绘制轨迹到地图上
     */
    @UniJSMethod(uiThread = true)
    public void showTrace(JSONObject obj, UniJSCallback callback) {
        try {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            PCU.checkDeveloperOptions(activity);

            List<QueryResult.QueryInfo.Result.QueryTrace> queryTraceList = new ArrayList<>();
            int interval = 15;
            double centerLat = 39.942117, centerLng = 116.336680;
            int zoom = 11;

            if (obj != null) {
                if (obj.containsKey("points")) {
                    queryTraceList = JSONArray.parseArray(
                            obj.getJSONArray("points").toJSONString(), QueryResult.QueryInfo.Result.QueryTrace.class);
                }
                if (obj.containsKey("interval")) interval = obj.getIntValue("interval");
                if (obj.containsKey("centerLat")) centerLat = obj.getDouble("centerLat");
                if (obj.containsKey("centerLng")) centerLng = obj.getDouble("centerLng");
                if (obj.containsKey("zoom")) zoom = obj.getIntValue("zoom");
            }

            ArrayList<TimeLatLng> timeLatLngs = new ArrayList<>();
            // Times are synthetic: point i gets interval*(i+1), so interval 15 with three points
            // gives 15, 30 and 45. Timestamps from the query are not used. An empty list still
            // opens the activity, with no points.
            for (int i = 0; i < queryTraceList.size(); i++) {
                QueryResult.QueryInfo.Result.QueryTrace queryTrace = queryTraceList.get(i);
                LatLng latLng = new LatLng(queryTrace.getLat(), queryTrace.getLng());
                timeLatLngs.add(new TimeLatLng(latLng, interval * (i + 1)));
            }
            showTraceExe(timeLatLngs, centerLat, centerLng, zoom);
            // showTraceExe catches its own exceptions, so success here only means the conversion
            // above did not throw.
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "error " + e.getMessage());
        }
    }

    @UniJSMethod(uiThread = true)
    public void startService(JSONObject obj, UniJSCallback callback) {
        try {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            PCU.checkDeveloperOptions(activity);

            String channelId = "tracer_service_channel";
            String contentTitle = "轨迹Title";
            String contentText = "轨迹Content";

            if (obj != null) {
                if (obj.containsKey("contentTitle")) contentTitle = obj.getString("contentTitle");
                if (obj.containsKey("contentText")) contentText = obj.getString("contentText");
                if (obj.containsKey("channelId")) channelId = obj.getString("channelId");
            }

            mTracer.startService(createForegroundNotification(activity, channelId, contentTitle, contentText));
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "error " + e.getMessage());
        }
    }

    @UniJSMethod(uiThread = true)
    public void stopService(UniJSCallback callback) {
        try {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            PCU.checkDeveloperOptions(activity);
            // Stops the service started through startService on the current Tracer.
            mTracer.stopService();
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "error " + e.getMessage());
        }
    }

    @UniJSMethod(uiThread = true)
    public void goSetting(UniJSCallback callback) {
        try {
            // 跳转到系统定位设置界面
            Activity activity = (Activity) mUniSDKInstance.getContext();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Success means the settings screen was launched, not that location was turned on.
            // Request code 0 is not handled by this class.
            activity.startActivityForResult(intent, 0);
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "goSetting error");
        }
    }

    @UniJSMethod(uiThread = true)
    public void isLocationEnable(UniJSCallback callback) {
        try {
            boolean locationEnable = isLocationEnable(mUniSDKInstance.getContext());
            JSONObject obj = new JSONObject();
            obj.put("isLocationEnable", locationEnable);
            onResult(callback, true, "success", obj);
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "isLocationEnable error");
        }
    }

    /**
     * Only the GPS provider is checked, so a device with network location on but GPS off returns
     * false.
     */
    public static boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Passes the points as a parcelable list along with the centre and zoom, using the extra keys
     * "timeLatLngs", "centerLat", "centerLng" and "zoom". Renaming a key here needs the same
     * change where TrailOverlayActivity reads it. Exceptions are printed and not reported.
     */
    private void showTraceExe(ArrayList<TimeLatLng> timeLatLngs, double centerLat, double centerLng, int zoom) {
        try {
            Context context = mUniSDKInstance.getContext();
            Intent intent = new Intent(context, TrailOverlayActivity.class);
            intent.putParcelableArrayListExtra("timeLatLngs", timeLatLngs);
            intent.putExtra("centerLat", centerLat);
            intent.putExtra("centerLng", centerLng);
            intent.putExtra("zoom", zoom);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If any one of the five permissions is missing, all five are requested together and false is
     * returned. The answer arrives in onRequestPermissionsResult under PERMISSION_CODE_LOCATION.
     */
    public boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.FOREGROUND_SERVICE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE_LOCATION);
            return false;
        }
        return true;
    }

    /**
     * Requests only background location, under the same request code, so its grant also triggers a
     * beginTrace retry.
     */
    public boolean checkBackPermission() {
        if (ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), new String[]{
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION}, PERMISSION_CODE_LOCATION);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CODE_LOCATION) {
            // Both permission requests use the same request code. Only when every requested
            // permission is granted does beginTrace() run again; a partial grant is a denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                // The retry runs every check again, so after the foreground grant it may request
                // background location before recording starts.
                beginTrace();
            } else {
                JSONObject data = new JSONObject();
                data.put("granted", false);
                onResult(mCallback, false, "error permission", data);
            }
        }
    }

    /**
     * Builds an ongoing, high-priority notification. Tapping it reopens the class of the given
     * context through a PendingIntent with request code 1 and FLAG_IMMUTABLE.
     */
    private Notification createForegroundNotification(Context context, String channelId, String contentTitle, String contentText) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);
        builder.setSmallIcon(R.drawable.ba_tencent_map_icon);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(PendingIntent.getActivity(context, 1, new Intent(context, context.getClass()), PendingIntent.FLAG_IMMUTABLE));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setOngoing(true);
        return builder.build();
    }

    private void onResult(UniJSCallback callback, boolean ok, String msg) {
        onResult(callback, ok, msg, null);
    }

    /**
     * A null callback is ignored. Otherwise it sends {ok, msg}, and adds "data" only when data is
     * non-null. The callback is kept alive so it can answer again later.
     */
    private void onResult(UniJSCallback callback, boolean ok, String msg, JSONObject data) {
        if (callback == null) return;
        JSONObject item = new JSONObject();
        item.put("ok", ok);
        item.put("msg", msg);
        if (data != null) {
            item.put("data", data);
        }
        callback.invokeAndKeepAlive(item);
    }

}
