/*
 * Returns the platform's ANDROID_ID secure setting as the device id, read through the content
 * resolver.
 */
package com.rendario.galabasesdk.utils.deviceInfo;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfoUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
