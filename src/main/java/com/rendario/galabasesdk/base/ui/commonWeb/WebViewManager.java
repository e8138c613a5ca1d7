package com.rendario.galabasesdk.base.ui.commonWeb;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Holds a web page's pending file-chooser callback until the chooser's result comes back.
 */
public class WebViewManager {

    public static final int FILE_CHOOSER_REQUEST_CODE = 4098;

    private static final WebViewManager instance = new WebViewManager();

    private ValueCallback<Uri[]> filePathCallback;

    private WebViewManager() {
    }

    public static WebViewManager getInstance() {
        return instance;
    }

    public synchronized void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    /**
     * Delivers the chooser's result to the page once; results of other requests are not its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ValueCallback<Uri[]> callback;
        synchronized (this) {
            if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
                return;
            }
            callback = filePathCallback;
            filePathCallback = null;
        }
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }
}
