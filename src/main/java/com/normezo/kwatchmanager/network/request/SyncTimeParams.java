/*
 * Parameters for the synctime command. It sends no time value of its own, only userkey, userid and
 * terminalid in constructor order.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class SyncTimeParams extends BaseParams {
    private String cmd = "synctime";
    private String userkey;
    private String userid;
    private String terminalid;

    public SyncTimeParams(String userkey,String userid,String terminalid){
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
