/*
 * Connects the game to the Twitter kit for setup, login and sharing, and reports outcomes as named
 * events through GalaBaseSdkInteractionHelper. sdkInit configures the kit from SDK property keys.
 * sdkLogin starts OAuth through a TwitterAuthClient, whose result arrives only when the host
 * activity forwards onActivityResult. Sharing needs a session: without one, sdkShare keeps its
 * activity and payload in static fields, sets isGoShare and logs in, and the login callback stores
 * the session and replays sdkShare. All state is static, so every instance shares one pending
 * share and one session, and composer outcomes come back as broadcasts handled by
 * TweetrResultReceiver.
 */
package com.rendario.galabasesdk.twitter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galabasesdk.utils.baseInterface.IGalaSDKManagerWithInit;
import com.rendario.galabasesdk.utils.baseInterface.IGalaSDKManagerWithLogin;
import com.rendario.galabasesdk.utils.baseInterface.IGalaSDKManagerWithShare;
import com.rendario.galabasesdk.utils.dataProcessing.FileUtil;
import com.rendario.galabasesdk.utils.log.GalaLogManager;
import com.rendario.galabasesdk.utils.macro.GalaContext;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GalaTwitterManager implements IGalaSDKManagerWithInit, IGalaSDKManagerWithLogin, IGalaSDKManagerWithShare {


    /**
     * Set only when a login started by a share succeeds; while it is null, each share first runs a
     * login.
     */
    private static TwitterSession session;
    private static boolean isGoShare = false;//是否需要判断分享
    private static Activity mActivity;//activity 上下文
    private static String mShareDatas;//分享数据
    /**
     * Replaced on every login and kept static so the static onActivityResult can hand the OAuth
     * result to the client that started it; null until the first login.
     */
    private static TwitterAuthClient mTwitterAuthClient;
    /**
     * Request code (54) for the TweetComposer intents in shareToTwitterFriend; onActivityResult
     * forwards every code to the auth client.
     */
    private static final int TWEET_REQU_CODE = 0x36;

    /**
     * 推特的一般初始化
     *
     * @param activity
     */
    @Override
    public void sdkInit(Activity activity) {

        // Key and secret come from the SDK property file; login and share run through the kit
        // configured here, so this runs before them.
        String key = FileUtil.readSDKPropertyInfo(activity, "gala_base_twitter_key");
        String secret = FileUtil.readSDKPropertyInfo(activity, "gala_base_twitter_secret");

        TwitterConfig config = new TwitterConfig.Builder(activity)
                .logger(new DefaultLogger(Log.DEBUG))//log at DEBUG level
                .twitterAuthConfig(new TwitterAuthConfig(key, secret))//pass the created app Consumer KEY and Secret also called API Key and Secret
                .debug(true)//enable debug mode
                .build();

        //finally initialize twitter with created configs
        Twitter.initialize(config);

    }


    /**
     * 推特的登陆
     *
     * @param activity
     * @param loginParam
     */
    @Override
    public void sdkLogin(Activity activity, String loginParam) {
        authTwitter(activity);
    }

    /**
     * 推特的退出登录
     */
    @Override
    public void sdkLogout() {

    }

    /**
     * 推特的登陆
     *
     * @param activity
     */
    private void authTwitter(Activity activity) {
        // A new client is made per call; the callback below branches on isGoShare, which
        // webLoginAndShare sets before calling sdkLogin.
        mTwitterAuthClient = new TwitterAuthClient();
        mTwitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Share-triggered login: the flag is cleared first so the replayed sdkShare, now
                // with a session, shares instead of logging in again; no login event is sent on
                // this path.
                if (isGoShare) {
                    isGoShare = false;
                    session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                    sdkShare(mActivity, mShareDatas);
                } else {
                    // Plain login: the OAuth token and secret go out as a JSON string with keys
                    // accessKey, accessKeySecret and sdkChannelName; if a put fails, the partly
                    // filled object is still dispatched.
                    TwitterAuthToken authToken = result.data.getAuthToken();
                    String token = authToken.token;
                    String secret = authToken.secret;

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("accessKey", token);
                        jsonObject.put("accessKeySecret", secret);
                        jsonObject.put("sdkChannelName", "TWITTER");
                    } catch (JSONException e) {
                        GalaLogManager.LogE(GalaLogManager.getThrowableStackTrace(e));
                    }
                    // Sent to all listeners, whereas share results in TweetrResultReceiver go only
                    // to the game.
                    GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_success", jsonObject.toString());
                }

            }

            @Override
            public void failure(TwitterException exception) {
                GalaLogManager.LogE(GalaLogManager.getThrowableStackTrace(exception));
                // Login failure sends a null payload, including when the login was started for a
                // share. That share is dropped, so the next login is a plain one.
                isGoShare = false;
                GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail",null);
            }
        });
    }

    /**
     * Entry point for sharing, where shareWayType picks the composer and shareType picks the
     * content. For example, {"shareWayType":"Twitter","shareType":"Url","link":...} with no
     * session logs in, comes back here through the login callback and then reaches
     * shareToTwitterTweets. Unknown shareWayType values do nothing, and a missing key is logged as
     * a JSONException.
     */
    @Override
    public void sdkShare(Activity activity, String shareData) {

        if (activity == null || TextUtils.isEmpty(shareData)){
            GalaLogManager.LogD("Share 请求数据为空");
            return;
        }
        // Saved before parsing so that the login callback can replay this exact request with the
        // same activity.
        mActivity = activity;
        mShareDatas = shareData;
        try {

            JSONObject jsonObject = new JSONObject(shareData);
            String shareWayType = jsonObject.getString("shareWayType");
            switch (shareWayType) {
                // Builds a TweetComposer intent; "Twitter" and "TwitterTweets" below share one
                // branch that uses the kit's ComposerActivity with the session.
                case "TwitterFriend":
                    if (session != null) {
                        shareToTwitterFriend(activity, shareData);
                    } else {
                        webLoginAndShare(activity);
                    }
                    break;
                case "Twitter":
                case "TwitterTweets":
                    if (session != null) {
                        shareToTwitterTweets(activity, shareData);
                    } else {
                        webLoginAndShare(activity);
                    }
                    break;
                default:
                    break;
            }


        } catch (JSONException e) {
            GalaLogManager.LogD("JSONException");
            e.printStackTrace();
        }

    }

    /**
     * Builds a TweetComposer intent from shareType "Image" (a local file path in imageUrl) or
     * "Url" (link); other types do nothing. JSON, URL and all other exceptions are logged and
     * swallowed, so the caller gets no share event from here.
     */
    public void shareToTwitterFriend(Activity activity, String shareData) {
        try {

            JSONObject jsonObject = new JSONObject(shareData);
            String shareType = jsonObject.getString("shareType");
            switch (shareType) {
                //分享本地图片到推特
                case "Image":

                    String imageUrl = jsonObject.getString("imageUrl");

                    // The path is wrapped in a content Uri under the authority package name plus
                    // ".galafileprovider", so the file must lie under a path that provider
                    // declares; otherwise getUriForFile throws and the generic catch logs it.
                    Uri uri = FileProvider.getUriForFile(GalaContext.mainActivityContext,
                            GalaContext.mainActivityContext.getPackageName() + ".galafileprovider",
                            new File(imageUrl));
                    TweetComposer.Builder builder = new TweetComposer.Builder(activity)
                            .image(uri);
                    activity.startActivityForResult(builder.createIntent(), TWEET_REQU_CODE);
                    break;
                case "Url":
                    String link = jsonObject.getString("link");
                    TweetComposer.Builder builder1 = new TweetComposer.Builder(activity)
                            .url(new URL(link));
                    activity.startActivityForResult(builder1.createIntent(), TWEET_REQU_CODE);
                    break;
                default:
                    break;

            }
        } catch (JSONException e) {
            GalaLogManager.LogD("JSONException");
            e.printStackTrace();
        } catch (MalformedURLException e) {
            GalaLogManager.LogD("MalformedURLException");
            e.printStackTrace();
        } catch (Exception e) {
            GalaLogManager.LogD("Exception" + e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Opens ComposerActivity signed in with the stored session; it is started without a result, so
     * its outcome reaches TweetrResultReceiver as a broadcast.
     */
    public void shareToTwitterTweets(Activity activity, String shareData) {

        try {
            JSONObject jsonObject = new JSONObject(shareData);
            String shareType = jsonObject.getString("shareType");
            switch (shareType) {
                //分享本地图片到推特
                case "Image":

                    String imageUrl = jsonObject.getString("imageUrl");
                    File imageFile = new File(imageUrl);

                    final ComposerActivity.Builder builder = new ComposerActivity.Builder(activity)
                            .session(session)
                            .image(Uri.fromFile(imageFile));
                    activity.startActivity(builder.createIntent());
                    break;
                case "Url":
                    String link = jsonObject.getString("link");
                    final ComposerActivity.Builder builder1 = new ComposerActivity.Builder(activity)
                            .session(session)
                            .text(link);
                    activity.startActivity(builder1.createIntent());
                    break;
                default:
                    break;

            }
        } catch (JSONException e) {
            GalaLogManager.LogD("JSONException");
            e.printStackTrace();
        } catch (Exception e) {
            GalaLogManager.LogD("Exception" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Marks the pending share and starts an ordinary login; sdkShare has already saved the share
     * data.
     */
    private void webLoginAndShare(Activity activity) {
        isGoShare = true;
        sdkLogin(activity, null);
    }

    /**
     * The host activity must call this from its own onActivityResult; until a login has created
     * the client, results are only logged.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        GalaLogManager.LogD("GalaTwitterManager requestCode " + requestCode + " resultCode " + resultCode);
        if (mTwitterAuthClient != null) {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
            GalaLogManager.LogD("mTwitterAuthClient");


        }
    }

    public static class TweetrResultReceiver extends BroadcastReceiver {

        /**
         * Maps composer broadcasts to game events: upload success becomes share_success, while
         * upload failure and cancel both become share_fail; other actions are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
                // Defaults to 0 when the intent carries no tweet id; the value is only logged.
                final long tweetId = intent.getLongExtra("EXTRA_TWEET_ID", 0L);
                GalaLogManager.LogD("TweetrResult tweetId:" + tweetId);
                GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_share_success", null);
            } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
                GalaLogManager.LogD("TweetrResult:EXTRA_RETRY_INTENT");
                GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_share_fail", null);
            } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
                GalaLogManager.LogD("TweetrResult:TWEET_COMPOSE_CANCEL");
                GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_share_fail", null);
            }
        }
    }

}
