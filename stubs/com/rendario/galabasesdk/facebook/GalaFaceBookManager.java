// Stand-in for an optional Gala service module: holds the (unset) Facebook callback manager.
package com.rendario.galabasesdk.facebook;

import com.facebook.CallbackManager;

public class GalaFaceBookManager {
    public static CallbackManager callbackManager;
}
