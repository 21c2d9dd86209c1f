/*
 * Holds the fields for "hmchangeterminalownerhandler", naming both a terminalid and a
 * userterminalid. Constructor order is userid, userkey, terminalid, userterminalid, so the two ids
 * are easy to swap.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class ChangeTerminalOwnerParams extends BaseParams{
    private String cmd = "hmchangeterminalownerhandler";
    private String userkey;
    private String userid;
    private String terminalid;
    private String userterminalid;

    public ChangeTerminalOwnerParams(String userid, String userkey, String terminalid, String userterminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.userterminalid = userterminalid;
    }
}
