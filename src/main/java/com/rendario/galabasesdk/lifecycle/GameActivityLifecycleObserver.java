/*
 * The contract for a module that follows the game activity. It receives each lifecycle step,
 * activity result, permission result and configuration change. It also receives named function
 * calls, whose string result goes back to the game.
 */
package com.rendario.galabasesdk.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The calls GameActivity hands on, each with the activity first.
 */
public interface GameActivityLifecycleObserver {

    /**
     * Called before onCreate, while the activity attaches its base context.
     */
    void attachBaseContext(Activity activity);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onMultiWindowModeChanged(Activity activity, boolean isInMultiWindowMode);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * method names the function and params is its text argument. The returned string is the answer
     * given to the caller.
     */
    String callFunction(Activity activity, String method, String params);
}
