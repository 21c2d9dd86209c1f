package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

/**
 * Stand-in for the Twitter Kit tweet composer (not served by a registry): the builder collects
 * text, link and image and hands them to whichever app takes a send intent.
 */
public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public Intent createIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            StringBuilder body = new StringBuilder();
            if (text != null) body.append(text);
            if (url != null) body.append(body.length() > 0 ? " " : "").append(url);
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            return Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        public void show() {
            context.startActivity(createIntent());
        }
    }
}
