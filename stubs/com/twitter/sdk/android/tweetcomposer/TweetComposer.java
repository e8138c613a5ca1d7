// Stand-in for Twitter Kit (not served by any registry): builds a share intent for a tweet.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {
    public static class Builder {
        private Uri imageUri;
        private URL url;

        public Builder(Context context) {
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        /**
         * Returns a plain ACTION_SEND intent, whereas Twitter Kit aims it at the Twitter app or
         * falls back to a web intent.
         */
        public Intent createIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (url != null) {
                intent.putExtra(Intent.EXTRA_TEXT, url.toString());
            }
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/jpeg");
            } else {
                intent.setType("text/plain");
            }
            return intent;
        }
    }
}
