/*
 * Holds the fields for "hmwatchdialdeletehandler", identifying the entry by terminalid and
 * watchdialid. It has the same shape as HmWatchDialSynHandlerParams and differs only in the
 * command.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class HmWatchDialDeleteHandlerParams extends BaseParams{
    private String cmd = "hmwatchdialdeletehandler";
    private String userid;
    private String userkey;
    private String terminalid;
    private String watchdialid;

    public HmWatchDialDeleteHandlerParams(String userid, String userkey, String terminalid, String watchdialid) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.watchdialid = watchdialid;
    }
}
