/*
 * Parameters for the hmquerychilerengroupchatlisthandler command. The constructor copies userid,
 * userkey and terminalid in that order without checks.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryGroupInfoParams extends BaseParams {

    private String cmd="hmquerychilerengroupchatlisthandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public QueryGroupInfoParams(String userid, String userkey, String terminalid){
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
