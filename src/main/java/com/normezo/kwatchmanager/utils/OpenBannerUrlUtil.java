/*
 * Gathers ad or banner link details into a ModelDataAdResult.Contentinfolist and passes it to
 * process(). process() logs the type, url, id and title, builds an empty Intent and switches on
 * the ad type. The GuangGao overload unpacks its fields, the string overload writes them into the
 * object from ModelDataAdResult.getContentinfo(), and the third overload passes an object as is.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.content.Intent;

import com.normezo.kwatchmanager.base.GuangGao;
import com.normezo.kwatchmanager.network.response.ModelDataAdResult;

public class OpenBannerUrlUtil {

    public static void openUrl(Context context, GuangGao guangGao) {
        openUrl(context, guangGao.bannerurl, guangGao.advertype, guangGao.atitle, guangGao.guanggaoinfoid);
    }

    public static void openUrl(Context context, String url, String type, String title, int id) {
        ModelDataAdResult.Contentinfolist contentinfolist = ModelDataAdResult.getContentinfo();
        contentinfolist.contenthttpurl = url;
        contentinfolist.advertype = type;
        contentinfolist.contentname = title;
        contentinfolist.contentid = id;
        process(context, contentinfolist);
    }

    public static void openUrl(Context context, ModelDataAdResult.Contentinfolist contentinfolist) {
        process(context, contentinfolist);
    }

    private static void process(Context context, ModelDataAdResult.Contentinfolist contentinfolist) {
        String type = contentinfolist.advertype;
        String url  = contentinfolist.contenthttpurl;
        String title = contentinfolist.contentname;
        String contentid = String.valueOf(contentinfolist.contentid);
        Logger.i("url="+url);
        Logger.i("advertype="+type);
        Logger.i("contentid="+contentid);
        Logger.i("title="+title);
        Intent intent = new Intent();

        // A switch on a String throws NullPointerException when advertype is null.
        switch (type) {
        }
    }
}
