/*
 * Holds a total count and a per-terminal list of MessageCount entries. The field names and their
 * nesting match the keys in the sample shown in the comments.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class GetPushNotificationResult extends BasicResult {

    /**
     * result : {"totalcount":1,"terminallist":[{"usercount":0,"chatcount":1,"imgcount":0,"terminalcount":0,"terminalid":"490781191"}]}
     */

    public Result result;

    public static class Result {
        /**
         * totalcount : 1
         * terminallist : [{"usercount":0,"chatcount":1,"imgcount":0,"terminalcount":0,"terminalid":"490781191"}]
         */

        public int totalcount;
        /**
         * One entry per terminal, each with separate user, chat, image and terminal counts.
         */
        public List<MessageCount> terminallist;


    }

    public static class MessageCount {
        /**
         * usercount : 0
         * chatcount : 1
         * imgcount : 0
         * terminalcount : 0
         * terminalid : 490781191
         */

        public int usercount;
        public int chatcount;
        public int imgcount;
        public int terminalcount;
        /**
         * terminalid is a String, while the counts are ints.
         */
        public String terminalid;


    }
}
