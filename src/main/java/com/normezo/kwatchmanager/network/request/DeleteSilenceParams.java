/*
 * Holds the fields for "deletesilence". The constructor takes userkey before userid, then
 * terminalid and silenceid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class DeleteSilenceParams extends BaseParams{
    private String cmd = "deletesilence";
    private String userkey;
    private String userid;
    private String terminalid;
    private String silenceid;

    public DeleteSilenceParams(String userkey, String userid, String terminalid, String silenceid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.silenceid = silenceid;
    }
}
