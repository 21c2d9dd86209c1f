/*
 * Parameters for the hmresethandler command. The constructor takes userkey before userid, then a
 * terminalid, and stores all three unchanged.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class ResetTerminalParams extends BaseParams{
    private String cmd = "hmresethandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public ResetTerminalParams(String userkey,String userid,String terminalid){
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
