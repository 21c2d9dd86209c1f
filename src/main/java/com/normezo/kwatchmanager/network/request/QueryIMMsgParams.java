/*
 * Parameters for the hmimquerysendossfileforapphandler command, pairing the caller's userid and
 * userkey with a terminalid. The constructor stores each value unchanged.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryIMMsgParams extends BaseParams {

    private String cmd = "hmimquerysendossfileforapphandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public QueryIMMsgParams(String userid, String userkey, String terminalid){
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
