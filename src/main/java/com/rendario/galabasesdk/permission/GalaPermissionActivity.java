/*
 * Runs a single runtime permission request named by the "permission" extra and reports the outcome
 * to the listener held by GalaPermissionManager. The request is issued once, on the first onStart,
 * through PermissionX. When the user has denied the permission permanently, PermissionX's
 * forward-to-settings dialog is shown with storage-specific texts. The result is reported as 2
 * when granted and 3 otherwise; the activity then finishes and the manager is cleared. If no
 * listener is registered, the app is exited instead.
 */
package com.rendario.galabasesdk.permission;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.rendario.galabasesdk.logmanageradapter.LogManagerHelper;
import com.rendario.galabasesdk.utils.macro.GalaContext;
import com.rendario.galabasesdk.utils.ui.GalaBaseExitActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class GalaPermissionActivity extends FragmentActivity {
    /**
     * Null when the intent has no such extra, in which case requestPermission returns without
     * doing anything.
     */
    private String permission;
    /**
     * onStart runs again each time the activity becomes visible, for example after the settings
     * screen. This flag keeps the request from being issued more than once per instance.
     */
    private boolean isInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("GalaLogManager", "GalaPermissionActivity:onCreate");
        FixBugUtil.hookOrientation(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            permission = intent.getStringExtra("permission");
        }
    }

    @Override
    protected void onStart() {
        Log.e("GalaLogManager", "GalaPermissionActivity:onStart");
        super.onStart();
        if (!isInit) {
            isInit = true;
            requestPermission(permission);
        }
    }

    private void requestPermission(String permission) {
        // Only the two storage permissions are handled. An empty or other value returns with no
        // request, no callback and no finish, which leaves the activity open.
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        final GalaPermissionActivity activity = this;
        final GalaPermissionManager galaPermissionManager = GalaPermissionManager.getInstance();
        Log.e("GalaLogManager", "GalaPermissionActivity:requestPermission");
        switch (permission) {
            case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                PermissionX.init(this)
                        .permissions(permission).onForwardToSettings(new ForwardToSettingsCallback() {

                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                // PermissionX shows this for permissions denied with "don't ask
                                // again". The message and button texts come from the module's
                                // storage string resources through the manager.
                                scope.showForwardToSettingsDialog(deniedList, galaPermissionManager.getTextByResId(activity, R.string.gala_base_permission_storage_dialog_forward_to_settings_message), galaPermissionManager.getTextByResId(activity, R.string.gala_base_permission_storage_dialog_forward_to_settings_positive_hint), galaPermissionManager.getTextByResId(activity, R.string.gala_base_permission_storage_dialog_forward_to_settings_negative_hint));
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // Reports 2 only if everything was granted. Any denial, including
                                // one after the settings dialog, reports 3.
                                if (allGranted) {
                                    finishWithCallBack(2);
                                } else {
                                    finishWithCallBack(3);
                                }
                            }
                        });
                break;
            // Same flow, dialog texts and result codes as the write case.
            case android.Manifest.permission.READ_EXTERNAL_STORAGE:
                PermissionX.init(this)
                        .permissions(permission).onForwardToSettings(new ForwardToSettingsCallback() {

                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                scope.showForwardToSettingsDialog(deniedList, galaPermissionManager.getTextByResId(activity, R.string.gala_base_permission_storage_dialog_forward_to_settings_message), galaPermissionManager.getTextByResId(activity, R.string.gala_base_permission_storage_dialog_forward_to_settings_positive_hint), galaPermissionManager.getTextByResId(activity, R.string.gala_base_permission_storage_dialog_forward_to_settings_negative_hint));
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    finishWithCallBack(2);
                                } else {
                                    finishWithCallBack(3);
                                }
                            }
                        });
                break;
        }
    }

    private void finishWithCallBack(int resultType) {
        Log.e("GalaLogManager", "GalaPermissionActivity:finishWithCallBack");
        // finish() only requests closing, so the activity still exists while the callback below
        // runs.
        finish();
        // The listener is read from the manager singleton, so it has to be registered before this
        // activity is started.
        GalaPermissionListener callback = GalaPermissionManager.getInstance().mCheckPermissionListener;
        if (callback != null) {
            callback.onResult(resultType);
        } else {
            // With nobody to receive the result, the event is logged through LogManagerHelper and
            // then the whole app is exited.
            LogManagerHelper.getInstance().log(GalaContext.mainActivityContext, 2, "GalaPermissionActivity:finishWithCallBack GalaPermissionManager.getInstance().mCheckPermissionListener is null 日志触发时间:" + System.currentTimeMillis(), "权限模块打点");
            Log.e("GalaLogManager", "GalaPermissionActivity:finishWithCallBack GalaPermissionManager.getInstance().mCheckPermissionListener is null");
            GalaBaseExitActivity.ExitApp(this);
        }
        // Runs after either the callback or the exit call, for every result.
        GalaPermissionManager.getInstance().clear();
    }
}
