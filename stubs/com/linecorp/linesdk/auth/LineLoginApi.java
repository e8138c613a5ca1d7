// Stand-in for the LINE SDK: builds the login intent and reads its result.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.Scope;

import java.util.ArrayList;

public class LineLoginApi {
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_RESPONSE_CODE = "response_code";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";

    /**
     * Builds an implicit intent that carries only the channel ID and the scope codes, whereas the
     * LINE SDK opens its own login activity.
     */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) {
            scopes.add(scope.code);
        }
        return new Intent("com.linecorp.linesdk.auth.LOGIN")
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putStringArrayListExtra(EXTRA_SCOPES, scopes);
    }

    /**
     * Reads the outcome from plain string extras, whereas the LINE SDK reads a result that its
     * login screen puts into the intent.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, "Callback intent is null");
        }
        String code = intent.getStringExtra(EXTRA_RESPONSE_CODE);
        if (code == null || code.isEmpty()) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, "Response code is missing");
        }
        LineApiResponseCode responseCode;
        try {
            responseCode = LineApiResponseCode.valueOf(code);
        } catch (IllegalArgumentException e) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, "Unknown response code: " + code);
        }
        LineCredential credential = null;
        String token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (responseCode == LineApiResponseCode.SUCCESS && token != null && !token.isEmpty()) {
            credential = new LineCredential(new LineAccessToken(token));
        }
        return new LineLoginResult(responseCode, credential, intent.getStringExtra(EXTRA_ERROR));
    }
}
