// Stand-in for an optional Gala service module: notes its call in logcat.
package com.rendario.galabasesdk.mycard;

import android.content.Intent;
import android.util.Log;

public class GalaMycardManager {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("GalaMycardManager", "onActivityResult " + requestCode);
    }
}
