// Stand-in for an optional Gala service module: notes its call in logcat.
package com.rendario.yidunhtp;

import android.util.Log;

public class YiDunHTPManager {
    private static final YiDunHTPManager instance = new YiDunHTPManager();

    private YiDunHTPManager() {
    }

    public static YiDunHTPManager getInstance() {
        return instance;
    }

    public void logout() {
        Log.d("YiDunHTPManager", "logout");
    }
}
