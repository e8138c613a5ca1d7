// Stand-in for Twitter Kit (not served by any registry): the composer screen and the intent that opens it.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.twitter.sdk.android.core.TwitterSession;

/**
 * Builds the composer intent but has no screen of its own, whereas Twitter Kit's ComposerActivity
 * shows a tweet composer.
 */
public class ComposerActivity extends Activity {
    public static class Builder {
        private final Context context;
        private TwitterSession session;
        private Uri imageUri;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(TwitterSession session) {
            if (session == null) {
                throw new IllegalArgumentException("TwitterSession must not be null");
            }
            this.session = session;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Intent createIntent() {
            if (session == null) {
                throw new IllegalStateException("Must set a TwitterSession");
            }
            return new Intent(context, ComposerActivity.class)
                    .putExtra("EXTRA_USER_TOKEN", session.getAuthToken().token)
                    .putExtra("EXTRA_IMAGE_URI", imageUri)
                    .putExtra("EXTRA_TEXT", text);
        }
    }
}
