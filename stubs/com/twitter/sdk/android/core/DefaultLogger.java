// Stand-in for Twitter Kit (not served by any registry): the logger passed to TwitterConfig (kept, not used).
package com.twitter.sdk.android.core;

public class DefaultLogger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
