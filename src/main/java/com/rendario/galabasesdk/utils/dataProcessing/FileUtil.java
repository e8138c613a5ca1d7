/*
 * Reads one key from the SDK config file in assets, giving empty when the key is absent.
 */
package com.rendario.galabasesdk.utils.dataProcessing;

import android.content.Context;

public class FileUtil {

    public static String readSDKPropertyInfo(Context context, String key) {
        return PropertiesHelper.getSdkConfig(context).getString(key);
    }
}
