/*
 * Holds a response of one terminal ID with a list of Ossfileuplist file records that carry IDs,
 * types, sender, times and a body.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class OssMessageResult extends BasicResult {

    public Result result;

    /**
     * This is a non-static inner class, as is Ossfileuplist, so each instance needs an enclosing
     * OssMessageResult.
     */
    public class Result {

        public String terminalid;
        public List<Ossfileuplist> ossfileuplist;


    }

    public class Ossfileuplist {

        public String ossfileid;
        public int filetype;
        public int sockettype;
        public String sendid;
        public int category;
        public String uptime;
        public String longuptime;
        public String body;
        public int upto;

    }
}
