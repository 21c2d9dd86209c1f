/*
 * Parameters for the hmwatchdialinfolisthandler command, holding a user id, user key and terminal
 * id exactly as passed, in constructor order userid, userkey, terminalid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryHmWatchDialInfoListParams extends BaseParams {
    private String cmd = "hmwatchdialinfolisthandler";

    private String userkey;
    private String userid;
    private String terminalid;
    public QueryHmWatchDialInfoListParams(String userid, String userkey, String terminalid){
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
