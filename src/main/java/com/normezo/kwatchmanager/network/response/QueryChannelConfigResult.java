/*
 * Holds a channel configuration response: the same fields as QRcodeResult.QResult plus a login
 * position, a checktrackinfo string and four spare strings.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class QueryChannelConfigResult extends BasicResult {

    public Result result;

    public static class Result {

        public String products;
        public String twocodepic;
        public int showfirstads;
        public int showsecondads;
        public int showthirdads;
        public int showfifthhads;
        public int showfourthads;

        public int loginposition;
        public String checktrackinfo;

        /**
         * The spare fields read "0", not null, until they are assigned.
         */
        public String spareone = "0";
        public String sparetwo = "0";
        public String sparethree = "0";
        public String sparefour = "0";
    }
}
