package com.rendario.galabasesdk.permission;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

public class FixBugUtil {

    /**
     * Android 8.0 throws "Only fullscreen opaque activities can request orientation" for a
     * translucent or floating activity with a fixed orientation: there, the requested orientation
     * is reset to unspecified before onCreate.
     */
    public static void hookOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            android.util.Log.e("GalaLogManager", "hookOrientation", e);
        }
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray typedArray = activity.obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean result = typedArray.getBoolean(0, false) || typedArray.getBoolean(1, false);
        typedArray.recycle();
        return result;
    }
}
