/*
 * Reapplies immersive system UI flags to the game activity's decor view on resume, on
 * configuration change and on multi-window change. Two flags gate this: resumed is set by onResume
 * and cleared by onPause, and the multi-window flag holds the last reported mode. Nothing happens
 * unless the attached context is an Activity.
 */
package com.rendario.galabasesdk.utils.screen;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.rendario.galabasesdk.utils.macro.GalaContext;

/**
 * Keeps the game's activity in immersive full screen while it is resumed and not in multi-window
 * mode.
 */
public class ScreenAdapterManager {

    /**
     * The layout flags let content draw under the bars. Sticky immersive lets hidden bars show
     * briefly on a swipe and then hide again.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private static final ScreenAdapterManager instance = new ScreenAdapterManager();

    private boolean resumed;
    private boolean inMultiWindowMode;

    private ScreenAdapterManager() {
    }

    public static ScreenAdapterManager getInstance() {
        return instance;
    }

    public void onResume() {
        resumed = true;
        applyFullScreen();
    }

    public void onPause() {
        resumed = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        applyFullScreen();
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        inMultiWindowMode = isInMultiWindowMode;
        applyFullScreen();
    }

    private void applyFullScreen() {
        if (!resumed || inMultiWindowMode || !(GalaContext.mainActivityContext instanceof Activity)) {
            return;
        }
        ((Activity) GalaContext.mainActivityContext).getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }
}
