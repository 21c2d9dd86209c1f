/*
 * Holds the fields for "hmwatchdialsynchandler". It takes the same arguments as
 * HmWatchDialDeleteHandlerParams, so picking the wrong class changes only the cmd value.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class HmWatchDialSynHandlerParams extends BaseParams{
    private String cmd = "hmwatchdialsynchandler";
    private String userid;
    private String userkey;
    private String terminalid;
    private String watchdialid;

    public HmWatchDialSynHandlerParams(String userid, String userkey, String terminalid, String watchdialid) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.watchdialid = watchdialid;
    }
}
