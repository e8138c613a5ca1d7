// Stand-in for an optional Gala service module: notes its call in logcat.
package com.rendario.galabasesdk.google;

import android.content.Intent;
import android.util.Log;

public class GalaGoogleManager {
    public static void onDestroy() {
        Log.d("GalaGoogleManager", "onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("GalaGoogleManager", "onActivityResult " + requestCode);
    }
}
