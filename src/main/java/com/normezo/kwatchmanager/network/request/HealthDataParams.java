/*
 * Holds userkey, userid and terminalid for "hmsetuploadhealthdatahandler". Constructor order
 * matches field order, with userkey first.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class HealthDataParams extends BaseParams{
    private String cmd = "hmsetuploadhealthdatahandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public HealthDataParams(String userkey, String userid, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
