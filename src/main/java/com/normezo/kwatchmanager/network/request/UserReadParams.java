/*
 * Holds user key, user id and terminal id for a user read request with a fixed cmd.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UserReadParams extends BaseParams {
    private String cmd="userread";
    //用户key
    private String userkey;
    //用户id
    private String  userid;
    //终端id
    private String  terminalid;

    public UserReadParams(String userkey, String userid, String terminalid ) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid=terminalid;
    }
}
