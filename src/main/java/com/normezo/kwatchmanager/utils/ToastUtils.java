package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen.
 */
public class ToastUtils {
    public static void showToast(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int textId) {
        if (context != null) {
            showToast(context, context.getString(textId));
        }
    }

    public static void toast(Context context, int textId) {
        showToast(context, textId);
    }

    /** A longer message, for notices that come with a picture on the device. */
    public static void showImageToast(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
