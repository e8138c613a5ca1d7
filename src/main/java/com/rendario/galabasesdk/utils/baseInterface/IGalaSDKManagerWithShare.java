/*
 * Contract for an SDK module that shares string data from an activity.
 */
package com.rendario.galabasesdk.utils.baseInterface;

import android.app.Activity;

public interface IGalaSDKManagerWithShare {

    void sdkShare(Activity activity, String shareData);
}
