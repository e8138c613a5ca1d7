// Stand-in for Twitter Kit (not served by any registry): the settings given to Twitter.initialize.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    private final TwitterAuthConfig twitterAuthConfig;

    private TwitterConfig(TwitterAuthConfig twitterAuthConfig) {
        this.twitterAuthConfig = twitterAuthConfig;
    }

    public TwitterAuthConfig getTwitterAuthConfig() {
        return twitterAuthConfig;
    }

    public static class Builder {
        private TwitterAuthConfig twitterAuthConfig;

        public Builder(Context context) {
        }

        /**
         * Ignores the logger, and debug below ignores its flag, whereas Twitter Kit keeps both in
         * the built config.
         */
        public Builder logger(DefaultLogger logger) {
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig twitterAuthConfig) {
            this.twitterAuthConfig = twitterAuthConfig;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(twitterAuthConfig);
        }
    }
}
