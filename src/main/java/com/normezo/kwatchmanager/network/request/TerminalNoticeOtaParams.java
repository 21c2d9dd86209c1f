/*
 * Carries the user id, key, terminal id and a type string for a request whose cmd is fixed; all
 * four arguments are stored exactly as given.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class TerminalNoticeOtaParams extends BaseParams {

    private String cmd = "hmterminalnoticeotahandler";
    private String userid;
    private String userkey;
    private String terminalid;
    /**
     * No range or format check is made here, so any string, including null, is stored.
     */
    private String type;

    public TerminalNoticeOtaParams(String userid, String userkey, String terminalid, String type) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.type = type;
    }
}
