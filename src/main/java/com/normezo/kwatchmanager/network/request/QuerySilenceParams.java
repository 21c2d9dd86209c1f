/*
 * Parameters for the hmquerysleepsettinghandler command. The constructor stores userid, userkey
 * and terminalid as given, in that argument order.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QuerySilenceParams extends BaseParams{
    private String cmd = "hmquerysleepsettinghandler";
    private String userkey;
    private String userid;
    private String terminalid;
    public QuerySilenceParams(String userid, String userkey, String terminalid){
        this.userid  = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
