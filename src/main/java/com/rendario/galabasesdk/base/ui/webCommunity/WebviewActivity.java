/*
 * Shows a web page launched with url, orientation and title extras, with JavaScript enabled. A
 * file input on the page opens the system chooser. The page's callback is parked in
 * WebViewManager, and the chooser's result comes back through onActivityResult to be delivered
 * there. A receiver registered in onCreate and removed in onDestroy finishes the activity when the
 * close broadcast arrives.
 */
package com.rendario.galabasesdk.base.ui.webCommunity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rendario.galabasesdk.base.ui.commonWeb.WebViewManager;

/**
 * Shows a web page; the broadcast "gala.web.community.notify" closes it.
 */
public class WebviewActivity extends Activity {

    private WebView webView;

    /**
     * Finishes on any broadcast that matches the filter, whatever its extras.
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * The extra keys set here must match the ones onCreate reads.
     */
    public static void launch(Activity activity, String url, boolean isLandscape, String title) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLandscape", isLandscape);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing isLandscape extra means portrait. The sensor variants still allow the
        // upside-down form of the chosen orientation.
        setRequestedOrientation(intent.getBooleanExtra("isLandscape", false)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setTitle(intent.getStringExtra("title"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored before the chooser starts so that the result has
                // somewhere to go. Returning true tells WebView that the request is handled and
                // the callback will be called.
                WebViewManager.getInstance().setFilePathCallback(filePathCallback);
                startActivityForResult(fileChooserParams.createIntent(), WebViewManager.FILE_CHOOSER_REQUEST_CODE);
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(intent.getStringExtra("url"));
        IntentFilter filter = new IntentFilter("gala.web.community.notify");
        // From API level 33 the flag form is used. Not exported means only broadcasts from this
        // app can close the page.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WebViewManager ignores request codes other than its chooser code, so other results only
        // reach super.
        WebViewManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate. The WebView is destroyed before
        // super.onDestroy.
        unregisterReceiver(closeReceiver);
        webView.destroy();
        super.onDestroy();
    }
}
