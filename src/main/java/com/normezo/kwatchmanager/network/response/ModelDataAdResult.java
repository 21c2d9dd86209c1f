/*
 * Extends the module list response with its own module and item types. Each Result is a module
 * holding a list of Contentinfolist items. Items add the isHorizontal and isPlaying flags, click
 * and monitor URL lists, a package name and an ImageView. The two static factories hand out empty
 * instances for callers to fill.
 */
package com.normezo.kwatchmanager.network.response;

import android.widget.ImageView;

import java.util.List;

public class ModelDataAdResult extends ModelDataResult {
    /**
     * Hides ModelDataResult.result rather than overriding it: code that holds a ModelDataResult
     * reference reads the parent's list, not this one.
     */
    public List<Result> result;

    public static class Result {
        public String advertype;
        public String contenthttpurl;
        public String showtype;
        /**
         * Starts null, unlike the list in ModelDataResult.Result, which starts empty.
         */
        public List<Contentinfolist> contentinfolist;
        public int contentsource;
        public int ifshowmore;
        public int modulesortid;
        public int sortid;
        public String sortname;
    }


    public static class Contentinfolist {

        public String workid;
        public String contenttype;
        public String contentdec;
        public String contentmoney;
        public String activityprice;
        public String advertype;
        public int ifbuy;
        public int ifapppay;
        public int contentsource;
        public String contentdecone;
        public int tasklevel;
        public int label;
        public String contentimageurl;
        public String contenthttpurl;
        public int texttype;
        public int duration;
        public String contentname;
        public int allclicknum;
        public int contentid;

        public int productpayid;
        public int allchapter;
        public boolean isHorizontal = false;
        public boolean isPlaying = false;
        public int guangGaoType;
        public String showType;
        public String flagType;

        public String referer;

        public GetUserInfoResult userInfoResult;

        public List<String> clickUrl;
        public List<String> monitorUrl;
        //广告包名
        public String packageName;
        public ImageView bannerImage;
    }

    public static Result getResult() {
        return new Result();
    }

    public static Contentinfolist getContentinfo() {
        return new Contentinfolist();
    }
}
