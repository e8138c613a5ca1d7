/*
 * Tests LINE login through GalaLineManager. sdkLogin starts the LINE login activity for result
 * under code 20001. It takes the channel id from the argument if one is given, else from the app's
 * config file, and asks for the openid scope. The helpers start a login and answer it, and each
 * answer ends in a login success event carrying the access token or a fail event. NoConfigActivity
 * supplies assets without the config file, so the case with neither source can be tested.
 */
package com.rendario.baseball.global;

import static com.linecorp.linesdk.auth.LineLoginApi.EXTRA_ACCESS_TOKEN;
import static com.linecorp.linesdk.auth.LineLoginApi.EXTRA_CHANNEL_ID;
import static com.linecorp.linesdk.auth.LineLoginApi.EXTRA_ERROR;
import static com.linecorp.linesdk.auth.LineLoginApi.EXTRA_RESPONSE_CODE;
import static com.linecorp.linesdk.auth.LineLoginApi.EXTRA_SCOPES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;

import com.rendario.galabasesdk.line.GalaLineManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

public class LineLoginTest extends AppTest {
    /** An activity whose assets hold no gala_sdk_config.properties. */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            // AssetManager's constructor is hidden, so reflection builds a fresh instance for this
            // activity to return.
            return ReflectionHelpers.callConstructor(AssetManager.class);
        }
    }

    private Intent login(String channelId) {
        // Each call starts one activity for result, and the helper takes it off the shadow's
        // queue, so later calls see only their own start.
        new GalaLineManager().sdkLogin(game, channelId);
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(20001, started.requestCode);
        return started.intent;
    }

    private void receive(int resultCode, Intent data) {
        // receiveResult needs an intent that was started for result, so each answer first triggers
        // a fresh login with an empty channel id.
        shadowOf(game).receiveResult(login(""), resultCode, data);
        idle();
    }

    @Test
    public void loginTakesTheConfigChannelIdUnlessOneIsGivenAndFailsWithNeither() {
        // With no config file and an empty channel id, login fails at once with one fail event and
        // starts no activity.
        Activity noConfig = Robolectric.buildActivity(NoConfigActivity.class).get();
        new GalaLineManager().sdkLogin(noConfig, "");
        idle();
        assertEquals(List.of("gala_base_sdk_login_fail:"), events);
        assertNull(shadowOf(noConfig).getNextStartedActivity());

        start();
        Intent intent = login("");
        // With the game's config an empty argument falls back to the configured id, while a
        // non-empty argument such as 42 is used as given.
        assertEquals("1234567890", intent.getStringExtra(EXTRA_CHANNEL_ID));
        assertEquals(List.of("openid"), intent.getStringArrayListExtra(EXTRA_SCOPES));
        assertEquals("42", login("42").getStringExtra(EXTRA_CHANNEL_ID));
    }

    @Test
    public void successSendsTheAccessToken() {
        start();
        receive(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESPONSE_CODE, "SUCCESS").putExtra(EXTRA_ACCESS_TOKEN, "token-1"));
        // The success event carries JSON with the access token and the channel name LINE.
        assertEquals(List.of("gala_base_sdk_login_success:{\"access_token\":\"token-1\",\"sdkChannelName\":\"LINE\"}"), events);
    }

    @Test
    public void successWithoutCredentialCancelAndErrorEachFail() {
        start();
        // A SUCCESS code without an access token still fails, as do CANCEL and an error code,
        // giving three identical fail events.
        receive(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESPONSE_CODE, "SUCCESS"));
        receive(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_RESPONSE_CODE, "CANCEL"));
        receive(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESPONSE_CODE, "INTERNAL_ERROR").putExtra(EXTRA_ERROR, "e"));
        assertEquals(Collections.nCopies(3, "gala_base_sdk_login_fail:"), events);
    }
}
