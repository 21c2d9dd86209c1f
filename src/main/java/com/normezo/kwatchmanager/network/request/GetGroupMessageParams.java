/*
 * Holds userkey, userid and terminalid for "querygroupchatmsghandler", with constructor arguments
 * in that same order.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetGroupMessageParams extends BaseParams{
    private String cmd = "querygroupchatmsghandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public GetGroupMessageParams(String userkey, String userid, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
