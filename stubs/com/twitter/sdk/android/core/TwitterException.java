// Stand-in for Twitter Kit (not served by any registry): the error handed to a Callback.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
