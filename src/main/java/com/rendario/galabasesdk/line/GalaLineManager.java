/*
 * Starts LINE login for the SDK and turns its result into broadcast SDK events. sdkLogin resolves
 * a channel id, falling back to line_channel_id in the SDK properties, and launches the LINE login
 * screen for OpenID Connect with request code 20001. The activity result then has to be passed to
 * the static onActivityResult. That method sends gala_base_sdk_login_success with the access
 * token, or gala_base_sdk_login_fail for every other outcome.
 */
package com.rendario.galabasesdk.line;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galabasesdk.utils.baseInterface.IGalaSDKManagerWithLogin;
import com.rendario.galabasesdk.utils.dataProcessing.PropertiesHelper;
import com.rendario.galabasesdk.utils.log.GalaLogManager;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class GalaLineManager implements IGalaSDKManagerWithLogin {

    private static final String TAG = "GalaLineManager";

    /**
     * requestCode and resultCode are not checked, so any intent passed here is parsed as a LINE
     * login result.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {
            case SUCCESS:
                LineCredential credential = result.getLineCredential();
                // A success response that carries no credential is still reported as a failure.
                if (credential == null) {
                    GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail");
                    return;
                }
                // The success payload is a JSON string such as
                // {"access_token":"<token>","sdkChannelName":"LINE"}.
                JSONObject object = new JSONObject();
                try {
                    object.put("access_token", credential.getAccessToken().getTokenString());
                    object.put("sdkChannelName", "LINE");
                    GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_success", object.toString());
                } catch (JSONException e) {
                    GalaLogManager.e(e);
                    GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail");
                }
                break;
            case CANCEL:
                GalaLogManager.e(TAG, "用户取消登录");
                GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail");
                break;
            // Any other response code, including errors reported by the LINE SDK, ends as a login
            // failure with its error data logged.
            default:
                // Login failed
                GalaLogManager.e(TAG, "登录失败：" + result.getErrorData());
                GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail");
                break;
        }
    }

    @Override
    public void sdkLogin(Activity activity, String channelId) {
        // An explicit channel id wins. Only an empty one falls back to config, and an empty config
        // value fails without opening the login screen.
        if (TextUtils.isEmpty(channelId)) {
            channelId = PropertiesHelper.getSdkConfig(activity).getString("line_channel_id");
            if (TextUtils.isEmpty(channelId)) {
                GalaLogManager.w(TAG, "gala_sdk_config.properties 文件中未配置 line_channel_id，或者该值为空");
                GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail");
                return;
            }
        }
        try {
            activity.startActivityForResult(
                    LineLoginApi.getLoginIntent(
                            activity,
                            channelId,
                            new LineAuthenticationParams.Builder()
                                    .scopes(Collections.singletonList(Scope.OPENID_CONNECT))
                                    .build()),
                    20001);
        } catch (Exception e) {
            // If building or starting the login intent throws, listeners get the same fail event
            // as a cancelled login.
            GalaLogManager.e(TAG, "拉起登录失败：" + e);
            GalaBaseSdkInteractionHelper.dispatchEventToAll("gala_base_sdk_login_fail");
        }
    }

    @Override
    public void sdkLogout() {

    }
}
