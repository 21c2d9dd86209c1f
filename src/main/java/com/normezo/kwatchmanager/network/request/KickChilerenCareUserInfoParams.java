/*
 * Holds the fields for "hmkickchilerencareuserinfohandler", naming both a userterminalid and a
 * terminalid. Constructor order is userkey, userid, userterminalid, terminalid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class KickChilerenCareUserInfoParams extends BaseParams{
    private String cmd = "hmkickchilerencareuserinfohandler";
    private String userkey;
    private String userid;
    private String userterminalid;
    private String terminalid;

    public KickChilerenCareUserInfoParams(String userkey, String userid, String userterminalid, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.userterminalid = userterminalid;
        this.terminalid = terminalid;
    }
}
