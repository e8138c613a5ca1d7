/*
 * Default lifecycle observer for the game activity: each lifecycle callback is forwarded to
 * GalaActivityManager. onCreate also starts the log system and, when a subclass enables push, asks
 * for notification permission. callFunction looks up the method name in a map of five built-in
 * functions, filled by the constructor, and returns the result as text. Unknown names go to
 * dealWithCustomFunctions, which a subclass can override and which by default logs the name and
 * returns empty.
 */
package com.rendario.sdkbase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.rendario.galabasesdk.base.GalaActivityManager;
import com.rendario.galabasesdk.base.functions.AddCalendarEventFunction;
import com.rendario.galabasesdk.base.functions.CheckEmulatorFunction;
import com.rendario.galabasesdk.base.functions.ClearCalendarEventsFunction;
import com.rendario.galabasesdk.base.functions.DeleteCalendarEventFunction;
import com.rendario.galabasesdk.base.functions.GetLocationInfoFunction;
import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.lifecycle.GameActivityLifecycleObserver;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each lifecycle call to GalaActivityManager and each game function call to the function
 * registered under its name.
 */
public class CommonGameLifecycleObserver implements GameActivityLifecycleObserver {

    /**
     * Request code for the notification prompt; its result comes back through
     * onRequestPermissionsResult and on to GalaActivityManager.
     */
    private static final int PUSH_PERMISSION_REQUEST_CODE = 1000;

    /**
     * Maps a method name to its handler; names must match exactly.
     */
    private final Map<String, GalaSdkIFunction> functions = new HashMap<>();

    public CommonGameLifecycleObserver() {
        functions.put("check_emulator", new CheckEmulatorFunction());
        functions.put("add_calendar_event", new AddCalendarEventFunction());
        functions.put("delete_calendar_event", new DeleteCalendarEventFunction());
        functions.put("clear_calendar_events", new ClearCalendarEventsFunction());
        functions.put("get_location_info", new GetLocationInfoFunction());
    }

    /**
     * Off here; a subclass returns true to make onCreate ask for notification permission.
     */
    protected boolean enablePush() {
        return false;
    }

    @Override
    public void attachBaseContext(Activity activity) {
        // Reached from GameActivity's attachBaseContext, before onCreate, so the manager has the
        // activity before any other callback.
        GalaActivityManager.attachBaseContext(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        GalaActivityManager.onCreate(activity);
        LogManager.getInstance().init(activity);
        // Asks only on API 33 and up, and only while the permission is not yet granted, so a later
        // launch that already has the grant asks nothing.
        if (enablePush() && Build.VERSION.SDK_INT >= 33
                && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, PUSH_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onStart(Activity activity) {
        GalaActivityManager.onStart();
    }

    @Override
    public void onResume(Activity activity) {
        GalaActivityManager.onResume();
    }

    @Override
    public void onPause(Activity activity) {
        GalaActivityManager.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        GalaActivityManager.onStop();
    }

    @Override
    public void onRestart(Activity activity) {
        GalaActivityManager.onRestart();
    }

    @Override
    public void onDestroy(Activity activity) {
        GalaActivityManager.onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        GalaActivityManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        GalaActivityManager.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        GalaActivityManager.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        GalaActivityManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMultiWindowModeChanged(Activity activity, boolean isInMultiWindowMode) {
        GalaActivityManager.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        GalaActivityManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public String callFunction(Activity activity, String method, String params) {
        GalaSdkIFunction function = functions.get(method);
        if (function == null) {
            return dealWithCustomFunctions(activity, method, params);
        }
        // String.valueOf turns the handler's result into text, so a true result comes back as
        // "true".
        return String.valueOf(function.call(params, activity));
    }

    /**
     * Fallback for names not in the map. The default only logs a warning and returns empty, so a
     * caller cannot tell an unknown name from an empty result.
     */
    protected String dealWithCustomFunctions(Activity activity, String method, String params) {
        GalaLogManager.w("CommonGameLifecycleObserver", "未知的方法：" + method + "，参数：" + params);
        return "";
    }
}
