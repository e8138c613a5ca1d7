package com.rendario.galabasesdk.base.interfaces;

import android.app.Activity;

/**
 * A function that the game calls by name through GameActivity.callFunction.
 */
public interface GalaSdkIFunction {

    Object call(String param, Activity activity);
}
