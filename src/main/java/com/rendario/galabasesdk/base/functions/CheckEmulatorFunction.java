/*
 * Answers an SDK function call with the string "true" or "false", based on the device's radio
 * firmware version; the param and activity arguments are not read.
 */
package com.rendario.galabasesdk.base.functions;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.rendario.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

public class CheckEmulatorFunction implements GalaSdkIFunction {

    @Override
    public Object call(String param, Activity activity) {
        String version = Build.getRadioVersion();
        GalaLogManager.i("", "radioVersion: " + version);
        return String.valueOf(TextUtils.isEmpty(version) || "1.0.0.0".equals(version));
    }
}
