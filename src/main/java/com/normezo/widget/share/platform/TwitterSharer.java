/*
 * Shares an image, text and link through the Twitter tweet composer and reports the outcome to a
 * ResultCallback. share stores the callback in the static sharerListener before showing the
 * composer. TwitterReceiver later reads it when a broadcast arrives and reports success or failure
 * to whichever callback was stored last. A malformed link is reported as a failure at once, but
 * the composer still opens without the link.
 */
package com.normezo.widget.share.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.normezo.kwatchmanager.component.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.LogKt;
import unnamed.ResultCallback;
import unnamed.ShareContent;
import unnamed.ShareSuccess;
import unnamed.TextHolder;

public class TwitterSharer {
    /**
     * Static, so it is shared by every instance; a second share call replaces the first caller's
     * callback.
     */
    public static ResultCallback sharerListener;
    public Context context;

    public TwitterSharer(Context context) {
        this.context = context;
    }

    public static ResultCallback getSharerListener() {
        return sharerListener;
    }

    public void share(ShareContent content, ResultCallback listener) {
        sharerListener = listener;
        TweetComposer.Builder builder = new TweetComposer.Builder(context);
        if (!TextUtils.isEmpty(content.imagePath)) {
            String authoritiesString = context.getString(R.string.share_provider_file_authorities);
            Uri imageUri;
            // From Android N on, file URIs cannot be handed to another app, so a content URI is
            // made through the FileProvider whose authority comes from the string resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(context, authoritiesString, new File(content.imagePath));
            } else {
                imageUri = Uri.fromFile(new File(content.imagePath));
            }
            builder.image(imageUri);
        }
        // With title Run and text 5 km the tweet text is Run, a newline, 5 km and a trailing
        // newline; empty parts are skipped.
        String text = "";
        if (!TextUtils.isEmpty(content.title)) {
            text = text + content.title + "\n";
        }
        if (!TextUtils.isEmpty(content.text)) {
            text = text + content.text + "\n";
        }

        if (!TextUtils.isEmpty(text)) {
            builder.text(text);
        }
        if (!TextUtils.isEmpty(content.url)) {
            try {
                builder.url(new URL(content.url));
            } catch (MalformedURLException e) {
                TextHolder textHolder = new TextHolder();
                textHolder.text = e.getMessage();
                // Reported with code 9, the same code TwitterReceiver uses; the composer still
                // opens afterwards without the link.
                listener.onFailure(9, textHolder);
                e.printStackTrace();
            }
        }
        builder.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static class TwitterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts that arrive while no callback is stored are ignored.
            if (getSharerListener() != null) {
                // Any action other than this upload-success one counts as a failure.
                if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
                    ShareSuccess shareResult = new ShareSuccess();
                    getSharerListener().onSuccess(9, shareResult);
                } else {
                    TextHolder textHolder = new TextHolder();
                    textHolder.text = "failed by twitter";
                    getSharerListener().onFailure(9, textHolder);
                    LogKt.logMessage("TwitterSharer", "ShareResult: failed");
                }
            }
        }
    }
}
