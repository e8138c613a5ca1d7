/*
 * Tests GalaTwitterManager's login, share and composer events against the Twitter SDK. The manager
 * keeps its session, activity, pending share data, auth client and isGoShare in static fields that
 * outlive each test, so resetTwitter clears them, starts the game and runs sdkInit. answerSignIn
 * plays Twitter's sign-in screen, and signIn answers it with a token and secret. A share made
 * without a session waits for sign-in and is then replayed. Image shares use the file provider for
 * friend shares and a file URI for tweets, and composer broadcasts turn into share events.
 */
package com.rendario.baseball.global;

import static com.twitter.sdk.android.core.identity.TwitterAuthClient.EXTRA_CONSUMER_KEY;
import static com.twitter.sdk.android.core.identity.TwitterAuthClient.EXTRA_TOKEN;
import static com.twitter.sdk.android.core.identity.TwitterAuthClient.EXTRA_TOKEN_SECRET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rendario.galabasesdk.twitter.GalaTwitterManager;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class TwitterTest extends AppTest {
    private final GalaTwitterManager twitter = new GalaTwitterManager();

    @Before
    public void resetTwitter() {
        // Clearing these statics makes each test start with no session and no waiting share.
        for (String name : new String[] {"session", "mActivity", "mShareDatas", "mTwitterAuthClient"}) {
            ReflectionHelpers.setStaticField(GalaTwitterManager.class, name, null);
        }
        ReflectionHelpers.setStaticField(GalaTwitterManager.class, "isGoShare", false);
        start();
        // Drops the activities start() queued, so answerSignIn sees the sign-in screen first.
        shadowOf(game).clearNextStartedActivities();
        twitter.sdkInit(game);
    }

    /** Answers the sign-in screen started last, as Twitter would. */
    private void answerSignIn(int resultCode, Intent data) {
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The sign-in screen carries the consumer key from config; the queue is cleared before
        // answering, so later checks see only what the answer starts.
        assertEquals(TwitterAuthClient.REQUEST_CODE, started.requestCode);
        assertEquals("twitter_consumer_key", started.intent.getStringExtra(EXTRA_CONSUMER_KEY));
        shadowOf(game).clearNextStartedActivities();
        shadowOf(game).receiveResult(started.intent, resultCode, data);
        idle();
    }

    private void signIn() {
        answerSignIn(Activity.RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, "token").putExtra(EXTRA_TOKEN_SECRET, "secret"));
    }

    private void share(String wayType, String shareType, String key, String value) {
        twitter.sdkShare(game, String.format("{\"shareWayType\":\"%s\",\"shareType\":\"%s\",\"%s\":\"%s\"}", wayType, shareType, key, value));
    }

    @Test
    public void loginSendsTokenAndSecretOrFailsOnCancel() {
        assertEquals("twitter_consumer_secret", Twitter.getInstance().getTwitterAuthConfig().getConsumerSecret());
        // A cancelled sign-in for a share drops that share: the next login is a plain one.
        share("TwitterTweets", "Url", "link", "https://example.com/event?id=7");
        answerSignIn(Activity.RESULT_CANCELED, null);
        // The plain login that follows succeeds with token and secret, and no share activity comes
        // after it; the cancelled sign-in had already sent fail:null.
        twitter.sdkLogin(game, null);
        signIn();
        assertNull(nextStarted());
        assertEquals(List.of("gala_base_sdk_login_fail:null",
                "gala_base_sdk_login_success:{\"accessKey\":\"token\",\"accessKeySecret\":\"secret\",\"sdkChannelName\":\"TWITTER\"}"), events);
    }

    @Test
    public void shareWithoutSessionSignsInThenReplaysTheShare() {
        share("Twitter", "Url", "link", "https://example.com/a");
        // Empty data must not replace the share waiting for the sign-in.
        twitter.sdkShare(game, "");
        // The composer is started only if the manifest declares it.
        shadowOf(app()).checkActivities(true);
        // After sign-in the waiting Url share is replayed into the composer with the link as its
        // text, and no event is sent.
        signIn();
        Intent composer = nextStarted();
        assertEquals(ComposerActivity.class.getName(), composer.getComponent().getClassName());
        assertEquals("https://example.com/a", composer.getStringExtra("EXTRA_TEXT"));
        assertEquals(List.of(), events);
    }

    @Test
    public void imageSharesGoThroughTheFileProviderOrAsAFileUri() throws IOException {
        File image = new File(app().getFilesDir(), "shot.png");
        // Creates an empty file in the app's files directory, which the expected provider URI
        // shows under gala_files.
        new FileOutputStream(image).close();
        share("TwitterFriend", "Image", "imageUrl", image.getAbsolutePath());
        signIn();
        IntentForResult friend = shadowOf(game).getNextStartedActivityForResult();
        // The friend share starts an activity for result with code 0x36 and passes a content URI
        // from the app's file provider.
        assertEquals(0x36, friend.requestCode);
        assertEquals(Uri.parse("content://com.wildcaly.chbaseball.jkt.galafileprovider/gala_files/shot.png"),
                friend.intent.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(game).clearNextStartedActivities();
        // The session from the earlier sign-in is still held, so this tweet share goes straight to
        // the composer with a file URI.
        share("TwitterTweets", "Image", "imageUrl", image.getAbsolutePath());
        Intent composer = nextStarted();
        assertEquals(ComposerActivity.class.getName(), composer.getComponent().getClassName());
        assertEquals(Uri.fromFile(image), composer.getParcelableExtra("EXTRA_IMAGE_URI"));
    }

    @Test
    public void composerBroadcastsReachTheGame() {
        // Each broadcast is limited to the app's package; upload success maps to share_success,
        // while failure and cancel both map to share_fail.
        for (String action : new String[] {"UPLOAD_SUCCESS", "UPLOAD_FAILURE", "TWEET_COMPOSE_CANCEL"}) {
            app().sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer." + action).setPackage(app().getPackageName()));
        }
        idle();
        assertEquals(List.of("gala_base_sdk_share_success:null", "gala_base_sdk_share_fail:null", "gala_base_sdk_share_fail:null"), events);
    }
}
