/*
 * Builds Uri values for local files, "res", "asset" and Android resource references. Resource URIs
 * spell out package, type and entry name, using a Resources instance cached in a static field that
 * init sets or that the first call fills from the application.
 */
package com.normezo.kwatchmanager.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.normezo.kwatchmanager.components.MyApplication;

import unnamed.TextHelpers;

public class ImageUris {
    private static Resources resources;

    public static Uri getFileUri(String fileName) {
        return Uri.parse("file:///" + fileName);
    }

    public static Uri getResUri(String fileName) {
        return Uri.parse("res:///" + fileName);
    }

    public static Uri getResUri(int fileName) {
        return getResourcesUri(fileName);
    }
    public static Uri getResourcesUri(@DrawableRes int id) {
        if(resources==null){
            resources= MyApplication.getInstance().getResources();
        }
        if(resources==null) return Uri.parse("");
        Uri uri = Uri.parse(TextHelpers.newStringBuilder("android.resource://").append(resources.getResourcePackageName(id)).append("/")
                .append(resources.getResourceTypeName(id)).append("/")
                .append(resources.getResourceEntryName(id)).toString());
        return uri;
    }

    /**
     * Same construction as the one-argument form, but Resources come from the given context and
     * the cached field is left untouched.
     */
    public static Uri getResourcesUri(Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        if(resources==null) return Uri.parse("");
        Uri uri = Uri.parse(TextHelpers.newStringBuilder("android.resource://").append(resources.getResourcePackageName(id)).append("/")
                .append(resources.getResourceTypeName(id)).append("/")
                .append(resources.getResourceEntryName(id)).toString());
        return uri;
    }

    public static Uri getAssetUri(String fileName) {
        return Uri.parse("asset:///" + fileName);
    }

    public static void init(Application application){
        resources = application.getResources();
    }
}
