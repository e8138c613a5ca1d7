// Stand-in for an optional Gala service module: notes its call in logcat.
package com.rendario.yidun;

import android.content.Context;
import android.util.Log;

public class YiDunManager {
    private static final YiDunManager instance = new YiDunManager();

    private YiDunManager() {
    }

    public static YiDunManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        Log.d("YiDunManager", "init " + context);
    }
}
