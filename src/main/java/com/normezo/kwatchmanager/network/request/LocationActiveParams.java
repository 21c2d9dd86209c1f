/*
 * Holds userkey, userid and terminalid for "locationactive", whereas LocationParams uses
 * "location" with no userid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class LocationActiveParams extends BaseParams{
    private String cmd = "locationactive";
    private String userkey;
    private String userid;
    private String terminalid;

    public LocationActiveParams(String userkey, String userid, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
