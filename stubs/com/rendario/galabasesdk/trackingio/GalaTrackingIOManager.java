// Stand-in for an optional Gala service module: notes its call in logcat.
package com.rendario.galabasesdk.trackingio;

import android.util.Log;

public class GalaTrackingIOManager {
    public static void onExit() {
        Log.d("GalaTrackingIOManager", "onExit");
    }
}
