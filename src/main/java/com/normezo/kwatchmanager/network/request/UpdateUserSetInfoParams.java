/*
 * Sends one user setting for a terminal as a keytype and keyvalue pair, with a fixed cmd.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UpdateUserSetInfoParams extends BaseParams{
    private String cmd="hmupdateusersetinfohandler";
    //用户id
    private String userid;
    //用户key
    private String userkey;
    //终端id
    private String terminalid;
    //设置类型
    private String keytype;
    //设置值
    private String  keyvalue;

    public UpdateUserSetInfoParams(String userid, String userkey, String terminalid, String keytype, String keyvalue) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        // Both key and value are free strings; nothing here limits which types or values may be
        // sent.
        this.keytype = keytype;
        this.keyvalue = keyvalue;
    }
}
