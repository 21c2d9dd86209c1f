/*
 * Holds a module list response: result is a list of modules, and each module carries sort and
 * display fields plus its own list of Contentinfolist items with names, prices, images, URLs and
 * counters. All members are public fields with no logic.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.ArrayList;
import java.util.List;

public class ModelDataResult extends BasicResult {

    public List<Result> result;

    public static class Result {
        public int modulesortid;
        public int sortid;
        public String sortname;
        public String advertype;
        public int ifshowmore;
        /**
         * Starts as an empty ArrayList, so a new Result can be iterated or appended to without a
         * null check.
         */
        public List<Contentinfolist> contentinfolist = new ArrayList<>();
        public int contentsource;
        public String contenthttpurl;
        public String showtype;
    }


    public static class Contentinfolist {

        public String workid;
        public String contentname;
        public String contentdec;
        public String contentmoney;
        public String activityprice;

        public String advertype;
        public int ifbuy;
        public int ifapppay;
        public String contenttype;
        public int label;
        public String contenthttpurl;
        public int texttype;
        public String contentimageurl;
        public String contentdecone;
        public int allclicknum;
        public int contentid;

        public int contentsource;
        public int allchapter;
        public int duration;
        public int productpayid;
    }
}
