/*
 * Base game activity that forwards each lifecycle callback, after the platform's own handling, to
 * an observer the subclass supplies. It also exposes callFunction so the game reaches SDK
 * functions through that same observer. The observer is created in attachBaseContext, which the
 * platform runs before onCreate, and every other callback relies on it being set.
 */
package com.rendario.sdkbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.rendario.galabasesdk.lifecycle.GameActivityLifecycleObserver;

/**
 * The game's activity: hands every lifecycle call to its observer, and is the one entry through
 * which the game calls SDK functions.
 */
public abstract class GameActivity extends Activity {

    /**
     * Set on the first attachBaseContext and never replaced; the callbacks below use it without a
     * null check.
     */
    private GameActivityLifecycleObserver observer;

    /**
     * Called once per activity instance, during attachBaseContext, before onCreate.
     */
    protected abstract GameActivityLifecycleObserver getGameActivityLifecycleObserver();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Stops a repeated attachBaseContext from creating a second observer.
        if (observer == null) {
            observer = getGameActivityLifecycleObserver();
        }
        observer.attachBaseContext(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In each callback super runs first, so the observer sees the activity after the platform
        // has handled the event.
        super.onCreate(savedInstanceState);
        observer.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        observer.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        observer.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        observer.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        observer.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        observer.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        observer.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        observer.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        observer.onNewIntent(this, intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        observer.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        observer.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        observer.onMultiWindowModeChanged(this, isInMultiWindowMode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        observer.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returns whatever the observer gives; with CommonGameLifecycleObserver, an unknown name gives
     * an empty string.
     */
    public String callFunction(String method, String params) {
        return observer.callFunction(this, method, params);
    }
}
