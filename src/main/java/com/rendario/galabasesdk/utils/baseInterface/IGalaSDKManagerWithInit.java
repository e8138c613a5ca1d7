/*
 * Contract for an SDK module that is set up with an activity.
 */
package com.rendario.galabasesdk.utils.baseInterface;

import android.app.Activity;

public interface IGalaSDKManagerWithInit {

    void sdkInit(Activity activity);
}
