/*
 * Reports a user's video call state for a terminal; all fields are public and cmd is fixed, with
 * no room id, unlike the other video-state request.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UploadTencentVideoStateParams extends BaseParams{
    public String cmd="videotxyunuserstatehandler";
    public String  userid;
    public String userkey;
    public String  terminalid;
    public int  state;
    public UploadTencentVideoStateParams(String userid, String userkey, String terminalid, int state ) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.state = state;
    }
}
