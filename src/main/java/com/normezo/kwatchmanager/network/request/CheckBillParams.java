/*
 * Holds the fields for "hmcheckbillhandler", with traffic passed as a String.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class CheckBillParams extends BaseParams{
    /**
     * This is the only final cmd among these classes, so it cannot be reassigned after
     * construction.
     */
    private final String cmd = "hmcheckbillhandler";
    private String userkey;
    private String userid;
    private String terminalid;
    private String traffic;

    public CheckBillParams(String userid, String userkey, String terminalid, String traffic) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.traffic = traffic;
    }
}
