/*
 * Holds the user id, user key and terminal id for a network-state request, with cmd fixed at field
 * initialisation; the constructor stores each argument unchanged and checks none for null.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class TerminalNetWorkStateParams extends BaseParams{
    private String cmd="hmchecknetworkstatehandler";
    //用户id
    private String userid;
    //用户key
    private String userkey;
    //终端id
    private String   terminalid;

    public TerminalNetWorkStateParams(String userid, String userkey, String terminalid) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
