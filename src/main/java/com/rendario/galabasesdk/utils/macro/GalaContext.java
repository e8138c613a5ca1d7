package com.rendario.galabasesdk.utils.macro;

import android.content.Context;

public class GalaContext {

    /**
     * The game's activity, set when it attaches its base context.
     */
    public static Context mainActivityContext;
}
