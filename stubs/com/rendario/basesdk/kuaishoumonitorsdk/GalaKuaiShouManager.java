// Stand-in for an optional Gala service module: notes its call in logcat.
package com.rendario.basesdk.kuaishoumonitorsdk;

import android.app.Activity;
import android.util.Log;

public class GalaKuaiShouManager {
    public static void onResume(Activity activity) {
        Log.d("GalaKuaiShouManager", "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d("GalaKuaiShouManager", "onPause");
    }
}
