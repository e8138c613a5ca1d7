// Stand-in for an optional Gala service module: notes its call in logcat.
package com.rendario.galabasesdk.gdtsdk;

import android.util.Log;

public class GalaGDTManager {
    public static void onResume() {
        Log.d("GalaGDTManager", "onResume");
    }
}
