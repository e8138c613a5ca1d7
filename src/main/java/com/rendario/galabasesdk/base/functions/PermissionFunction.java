package com.rendario.galabasesdk.base.functions;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A function that needs permissions. Without enough of them, call keeps its param, asks for them
 * with its request code and returns the failure value; the permission result then runs the kept
 * call and sends its result to the game under the function's event name, or sends the failure value.
 */
abstract class PermissionFunction implements GalaSdkIFunction {

    private static final Map<Integer, String> pendingParams = new HashMap<>();

    private final String[] permissions;
    private final int requestCode;
    private final String eventName;
    private final String failure;

    PermissionFunction(String[] permissions, int requestCode, String eventName, String failure) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.eventName = eventName;
        this.failure = failure;
    }

    /**
     * Whether this many of the permissions granted are enough to run: all of them.
     */
    boolean enough(int granted) {
        return granted == permissions.length;
    }

    protected abstract String run(String param, Activity activity) throws Exception;

    @Override
    public Object call(String param, Activity activity) {
        int granted = 0;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }
        }
        if (!enough(granted)) {
            synchronized (pendingParams) {
                pendingParams.put(requestCode, param);
            }
            activity.requestPermissions(permissions, requestCode);
            return failure;
        }
        try {
            return run(param, activity);
        } catch (Exception e) {
            GalaLogManager.e(eventName, "执行失败", e);
            return failure;
        }
    }

    void onPermissionsResult(Activity activity, int[] grantResults) {
        String param;
        synchronized (pendingParams) {
            param = pendingParams.remove(requestCode);
        }
        int granted = 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }
        }
        GalaBaseSdkInteractionHelper.dispatchEventToGame(eventName,
                enough(granted) ? String.valueOf(call(param, activity)) : failure);
    }
}
