/*
 * Keeps one lazily created shared instance that opens a URL in WebviewActivity, passing the
 * current orientation, and later broadcasts the "gala.web.community.notify" action to receivers in
 * the same app.
 */
package com.rendario.galabasesdk.base.ui.webCommunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.utils.deviceInfo.DisplayUtils;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

public class GalaWebCommunityManager {

    /**
     * Volatile makes the double-checked lock publish a fully built object to other threads.
     */
    private static volatile GalaWebCommunityManager instance = null;

    private GalaWebCommunityManager() {

    }

    public static GalaWebCommunityManager getInstance() {
        if (instance == null) {
            synchronized (GalaWebCommunityManager.class) {
                // Checked again under the lock so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new GalaWebCommunityManager();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public void open(Activity act, String url) {
        GalaLogManager.LogD("打开链接：" + url);
        WebviewActivity.launch(act, url, DisplayUtils.isLandscape(act), "");
    }

    public void close(Context context) {
        try {
            Intent intent = new Intent("gala.web.community.notify");
            // Limits delivery to this app's own receivers.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            GalaLogManager.e(e);
            LogManager.platform().error(Log.getStackTraceString(e),"SendBroadcastException");
        }
    }
}
