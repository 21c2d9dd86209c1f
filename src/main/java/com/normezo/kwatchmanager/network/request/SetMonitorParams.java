/*
 * Parameters for the setmonitor command, pairing a user key, user id and terminal id with a
 * phonenumber string that is stored without any format check.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class SetMonitorParams extends BaseParams {
    private String cmd = "setmonitor";

    private String userkey;
    private String userid;
    private String terminalid;
    private String phonenumber;

    public SetMonitorParams(String userkey,String userid,String terminalid,String phonenumber){
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.phonenumber = phonenumber;
    }
}
