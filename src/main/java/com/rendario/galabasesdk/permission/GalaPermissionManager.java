/*
 * Asks for one permission by launching the permission screen and keeps the caller's listener in
 * one shared public field. Each new request overwrites the listener stored by the previous one.
 * The field stays set until clear runs.
 */
package com.rendario.galabasesdk.permission;

import android.app.Activity;
import android.content.Intent;

/**
 * Asks for one permission through GalaPermissionActivity and keeps the listener for its result.
 */
public class GalaPermissionManager {

    private static final GalaPermissionManager instance = new GalaPermissionManager();

    public GalaPermissionListener mCheckPermissionListener;

    private GalaPermissionManager() {
    }

    public static GalaPermissionManager getInstance() {
        return instance;
    }

    public void requestPermission(Activity activity, String permission, GalaPermissionListener listener) {
        // Overwrites any earlier listener, so requests that overlap share this one field.
        mCheckPermissionListener = listener;
        Intent intent = new Intent(activity, GalaPermissionActivity.class);
        // The permission name goes to the screen under the extra key "permission".
        intent.putExtra("permission", permission);
        activity.startActivity(intent);
    }

    public String getTextByResId(Activity activity, int resId) {
        return activity.getString(resId);
    }

    public void clear() {
        mCheckPermissionListener = null;
    }
}
