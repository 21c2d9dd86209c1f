/*
 * Holds user key, user id and terminal id for a health-data upload request with a fixed cmd.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UploadHealthDataParams extends BaseParams{
    private String cmd="hmsetuploadhealthdatahandler";
    //用户key
    private String userkey;
    //用户id
    private String  userid;
    //终端者id
    private String  terminalid;

    /**
     * The key comes first, then the id; both are Strings.
     */
    public UploadHealthDataParams(String userkey, String userid, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
