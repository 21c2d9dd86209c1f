/*
 * Holds a list of message entries with the same fields as AdConfigResult.Listguanggao, plus a
 * reddot int and an isRead flag.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class GetAppMessageResult extends BasicResult{
    public List<Result> result;

    /**
     * Static factory returning an empty Result whose isRead is false.
     */
    public static Result getResult(){return new Result();}

    public static class Result{
        public int guanggaoinfoid;
        public int gtype;
        public String begintime;
        public String endtime;
        public String bannerpicurl;
        public String atitle;
        public String btitle;
        public String advertype;
        public String bannerurl;
        public int ordernum;
        public int reddot;
        public boolean isRead;
    }
}
