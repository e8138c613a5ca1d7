// Stand-in for Twitter Kit (not served by any registry): the logger passed to TwitterConfig (not used).
package com.twitter.sdk.android.core;

public class DefaultLogger {
    public DefaultLogger(int logLevel) {
    }
}
