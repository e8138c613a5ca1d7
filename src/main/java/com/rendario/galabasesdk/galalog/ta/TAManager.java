/*
 * Buffers analytics log entries as JSON array strings and, once init is given a server URL,
 * uploads them in merged batches on a background schedule. log(JSONObject) stamps common device,
 * game and channel fields onto an object, wraps it in a one-element array and queues the string
 * through log(String). Every 15 seconds after the previous run ends, a single-thread scheduler
 * snapshots the queue, joins all array elements into one array and posts it to the server's
 * /tga/log path. Only a successful HTTP status removes the snapshot from the queue. The queue is
 * guarded by the TAManager.class monitor, the same lock getInstance uses.
 */
package com.rendario.galabasesdk.galalog.ta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.norlelor.okhttp.RequestManager;
import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.utils.dataProcessing.PropertiesHelper;
import com.rendario.galabasesdk.utils.dataProcessing.PropertiesReader;
import com.rendario.galabasesdk.utils.deviceInfo.DeviceInfoUtil;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import gala.okhttp3.Call;
import gala.okhttp3.Callback;
import gala.okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TAManager {
    public static final String TAG = "TA 日志";
    /**
     * 上传间隔 XX 秒
     */
    private static final int UPLOAD_INTERVAL_IN_SECONDS = 15;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile TAManager sInstance;
    /**
     * 待上传日志列表
     */
    private final List<String> logList;
    /**
     * Set by init. Until init runs, these common fields keep their Java defaults (0 or null).
     */
    private int gameType;
    private String gameVersionName;
    /**
     * 设备唯一码
     */
    private String deviceId;
    private String channel;
    private String channelInfo;

    private TAManager() {
        logList = new ArrayList<>();
    }

    public static TAManager getInstance() {
        if (sInstance == null) {
            synchronized (TAManager.class) {
                if (sInstance == null) {
                    sInstance = new TAManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     *
     * @param context   上下文
     * @param gameType  游戏类型
     * @param serverUrl 服务器路径，不要重复带有 /tga，传空时不会自动上传日志
     */
    public void init(Context context, int gameType, final String serverUrl) {
        this.gameType = gameType;
        try {
            // Uses the host app's versionName. If the package is not found, it falls back to an
            // empty string.
            this.gameVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            GalaLogManager.e(TAG, "版本名称获取失败", e);
            this.gameVersionName = "";
        }
        this.deviceId = DeviceInfoUtil.getDeviceId(context);
        PropertiesReader propertiesReader = PropertiesHelper.getGameConfig(context);
        this.channel = propertiesReader.getString("channel");
        this.channelInfo = propertiesReader.getString("channelInfo");
        // 启动定时任务，每隔 XX 秒上传一次日志
        if (TextUtils.isEmpty(serverUrl)) {
            // With an empty URL the device fields are still set, so log() keeps queuing entries,
            // but nothing is scheduled to send them.
            return;
        }
        // Fixed delay: the first run starts 15 seconds after init, and each later run starts 15
        // seconds after the previous run returns.
        Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                List<String> sublist;
                synchronized (TAManager.class) {
                    // Copies under the lock so the upload works on a stable snapshot while log()
                    // keeps appending to the live list.
                    sublist = new ArrayList<>(logList);
                }
                GalaLogManager.d(TAG, "待上传日志数量：" + sublist.size());
                if (sublist.isEmpty()) {
                    return;
                }
                JSONArray jsonArray = new JSONArray();
                // Example: queued "[{a}]" and "[{b},{c}]" become one array [{a},{b},{c}]. An entry
                // that isn't an array, or that has a non-object element, is logged and skipped
                // from that point on; elements before the bad one stay in the batch.
                for (String json : sublist) {
                    try {
                        JSONArray ja = new JSONArray(json);
                        for (int i = 0, len = ja.length(); i < len; i++) {
                            jsonArray.put(ja.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                        GalaLogManager.e(TAG, "日志解析异常", e);
                    }
                }
                final String data = jsonArray.toString();
                RequestManager.postRequestByJson(serverUrl + "/tga/log", data, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure also leaves the batch queued, so it is sent again
                        // together with later entries.
                        GalaLogManager.e(TAG, "上传失败: " + data, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                        // An error status keeps the batch in logList for the next round.
                        if (!response.isSuccessful()) {
                            GalaLogManager.e(TAG, "上传失败: " + response.code() + ", " + data);
                            return;
                        }
                        GalaLogManager.d(TAG, "上传成功: " + data);
                        synchronized (TAManager.class) {
                            // Removes the snapshot's entries by string equality. Anything queued
                            // after the snapshot that differs from them stays for the next run.
                            logList.removeAll(sublist);
                        }
                    }
                });
            }
        }, UPLOAD_INTERVAL_IN_SECONDS, UPLOAD_INTERVAL_IN_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * 新增日志
     *
     * @param log 日志内容，需要 JSON 格式
     */
    public void log(String log) {
        GalaLogManager.d(TAG, "新日志：" + log);
        synchronized (TAManager.class) {
            // Appends under the shared lock. The string is not checked here; it is only parsed
            // when an upload runs.
            logList.add(log);
        }
    }

    public void log(JSONObject content) {
        try {
            // Changes the caller's object: the common fields are written into it, replacing any
            // keys with the same name.
            appendCommonField(content);
            JSONArray array = new JSONArray();
            array.put(content);
            log(array.toString());
        } catch (Exception e) {
            GalaLogManager.e(TAG, "日志解析异常", e);
        }
    }

    private void appendCommonField(JSONObject content) throws JSONException {
        content.put("game", gameType);
        content.put("system", "android");
        content.put("systemVersion", Build.VERSION.RELEASE);
        content.put("deviceType", Build.MODEL);
        content.put("version", gameVersionName);
        content.put("androidIdUuid", deviceId);
        // utcTime is epoch milliseconds at the moment of logging, not at upload time.
        content.put("utcTime", System.currentTimeMillis());
        // roleId and serverId are read from LogManager's config on each call, so they reflect that
        // config when the entry is created.
        content.put("roleId", LogManager.getInstance().getConfig().getUserId());
        content.put("serverId", LogManager.getInstance().getConfig().getServerId());
        content.put("channel", channel);
        content.put("channelInfo", channelInfo);
    }
}
