/*
 * Parameters for the setworkmode command. The mode travels in workmode as a string copied
 * unchanged with userkey, userid and terminalid, and no allowed set of modes is checked.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class SetLocModeParams extends BaseParams {
    private String cmd = "setworkmode";
    private String userkey;
    private String userid;
    private String terminalid;
    private String workmode;
    public SetLocModeParams(String userkey,String userid, String terminalid, String workmode){
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid= terminalid;
        this.workmode = workmode;
    }
}
