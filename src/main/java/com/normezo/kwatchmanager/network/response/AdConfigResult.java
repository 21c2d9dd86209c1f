/*
 * Describes ad settings as a list of Result entries, each with its own nested list of Listguanggao
 * items; both levels carry their own ordernum.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class AdConfigResult extends BasicResult{

    public List<Result> result;

    public static class Result {
        public String systype;
        public String channel;
        /** 广告位置 */
        public String gpostion;
        /** 广告类型 */
        public String gtype;
        /**
         * Kept as an int flag, not a boolean.
         */
        public int ifopen;
        /**
         * Each Result owns its own list, which stays null when not filled in.
         */
        public List<Listguanggao> listguanggao;
        public int ordernum;
    }
    public static class Listguanggao {
        public int guanggaoinfoid;
        /**
         * This gtype is an int, while Result.gtype above is a String.
         */
        public int gtype;
        public String begintime;
        public String endtime;
        public String bannerpicurl;
        public String atitle;
        public String btitle;
        public String advertype;
        public String bannerurl;
        public int ordernum;
    }


}
