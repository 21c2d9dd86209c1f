/*
 * Parameters for the hmsmsqueryinfolisthandler command, holding a user id, user key and terminal
 * id as passed, in constructor order userid, userkey, terminalid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QuerySmsMessageParams extends BaseParams {
    private String cmd = "hmsmsqueryinfolisthandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public QuerySmsMessageParams(String userid, String userkey, String terminalid){
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
