/*
 * Reports a user's video call state and room id for a terminal; every field is public and cmd is
 * fixed at initialisation.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public  class UploadAsrVideoStateParams extends BaseParams{
    public String cmd="hmvideojufengasruserstatehandler";
    public String  userid;
    public String userkey;
    public String  terminalid;
    public int  state;
    public    String  roomid="";
    public UploadAsrVideoStateParams(String userid, String userkey, String terminalid, int state,String roomid ) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.state = state;
        // Overwrites the "" default with the argument, so a null roomid stores null.
        this.roomid=roomid;
    }
}
