/*
 * Tests the web community page. GalaWebCommunityManager.open starts WebviewActivity, and open()
 * builds that activity from the started intent. The page loads the given URL and requests sensor
 * portrait or sensor landscape to match the caller's orientation. close finishes the page. Through
 * the page's WebChromeClient, the file chooser delivers a picked Uri once and null when cancelled.
 */
package com.rendario.baseball.global;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.FileChooserParams;
import android.webkit.WebView;

import com.rendario.galabasesdk.base.ui.webCommunity.GalaWebCommunityManager;
import com.rendario.galabasesdk.base.ui.webCommunity.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class WebCommunityTest extends AppTest {
    private WebviewActivity open() {
        start();
        // open only starts the page activity; the test builds and sets it up from the started
        // intent.
        GalaWebCommunityManager.getInstance().open(game, "http://localhost/");
        return Robolectric.buildActivity(WebviewActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void openShowsPageInCallerOrientationAndCloseFinishesIt() {
        WebviewActivity page = open();
        assertEquals("http://localhost/", shadowOf((WebView) shadowOf(page).getContentView()).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, page.getRequestedOrientation());
        // Switching the qualifiers to landscape before a second open makes the new page request
        // sensor landscape.
        RuntimeEnvironment.setQualifiers("+land");
        page = open();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        // close gets only the application context and still finishes the page opened last.
        GalaWebCommunityManager.getInstance().close(app());
        idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileChooserDeliversPickedUriOnceAndNullOnCancel() {
        WebviewActivity page = open();
        WebView webView = (WebView) shadowOf(page).getContentView();
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        // Only createIntent matters here: the page is expected to start an activity with its
        // GET_CONTENT action.
        FileChooserParams params = new FileChooserParams() {
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return null; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
        };
        List<Uri[]> received = new ArrayList<>();
        Intent picked = new Intent().setData(Uri.parse("content://localhost/a.png"));

        client.onShowFileChooser(webView, received::add, params);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, picked);
        // The repeated result adds nothing, so the first entry is the single picked Uri.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, picked);
        client.onShowFileChooser(webView, received::add, params);
        // The cancel answering the second chooser delivers null as the second entry.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Uri[] {picked.getData()}, received.get(0));
        assertNull(received.get(1));
    }
}
