/*
 * Contract for an SDK module offering login with a parameter string, and logout.
 */
package com.rendario.galabasesdk.utils.baseInterface;

import android.app.Activity;

public interface IGalaSDKManagerWithLogin {

    void sdkLogin(Activity activity, String loginParam);

    void sdkLogout();
}
