/*
 * Holds the fields for "hmqueryterminalotainfohandler". The constructor takes userid before
 * userkey, though the fields declare userkey first.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetLastOtaStateParams extends BaseParams{
    private String cmd = "hmqueryterminalotainfohandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public GetLastOtaStateParams(String userid, String userkey, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }


}
