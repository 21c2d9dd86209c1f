/*
 * Holds userkey and terminalid for "getfencinglist", with no userid included.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class FencingListParams extends BaseParams{
    private String cmd = "getfencinglist";
    private String userkey;
    private String terminalid;
    public FencingListParams(String userkey, String terminalid) {
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
