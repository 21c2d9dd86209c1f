/*
 * Parameters for the hmqueryusersetterminalhandler command: a user id, user key and terminal id
 * copied as given, in constructor order userid, userkey, terminalid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryUserSetTerminalParams extends BaseParams {
    private String cmd = "hmqueryusersetterminalhandler";
    private String userid;
    private String userkey;
    private String terminalid;

    public QueryUserSetTerminalParams(String userid, String userkey, String terminalid){
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
