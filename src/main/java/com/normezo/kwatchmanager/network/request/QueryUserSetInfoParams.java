/*
 * Parameters for the hmqueryusersetinfohandler command: a user id, user key and terminal id stored
 * unchanged, in constructor order userid, userkey, terminalid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryUserSetInfoParams extends BaseParams {

    private String cmd = "hmqueryusersetinfohandler";
    private String userkey;
    private String userid;
    private String terminalid;
    public QueryUserSetInfoParams(String userid, String userkey, String terminalid) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
