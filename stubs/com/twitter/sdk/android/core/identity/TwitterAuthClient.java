// Stand-in for Twitter Kit (not served by any registry): starts sign-in and turns its result into a session.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public static final int REQUEST_CODE = 140;
    public static final String EXTRA_TOKEN = "tk";
    public static final String EXTRA_TOKEN_SECRET = "ts";
    public static final String EXTRA_CONSUMER_KEY = "ck";

    private Callback<TwitterSession> callback;

    /**
     * Sends one implicit intent with the consumer key, whereas Twitter Kit tries the Twitter app
     * and then falls back to a web sign-in.
     */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        String consumerKey = Twitter.getInstance().getTwitterAuthConfig().getConsumerKey();
        activity.startActivityForResult(new Intent("com.twitter.sdk.android.core.identity.AUTHORIZE")
                .putExtra(EXTRA_CONSUMER_KEY, consumerKey), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> pending = callback;
        callback = null;
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        String secret = data == null ? null : data.getStringExtra(EXTRA_TOKEN_SECRET);
        if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()
                && secret != null && !secret.isEmpty()) {
            TwitterSession session = new TwitterSession(new TwitterAuthToken(token, secret));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            pending.success(new Result<>(session));
        } else {
            pending.failure(new TwitterException("Authorize failed."));
        }
    }
}
