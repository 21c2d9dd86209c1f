/*
 * Holds userkey and terminalid for "location", without a userid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class LocationParams extends BaseParams{
    private String cmd = "location";
    private String userkey;
    private String terminalid;

    public LocationParams(String userkey, String terminalid) {
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
