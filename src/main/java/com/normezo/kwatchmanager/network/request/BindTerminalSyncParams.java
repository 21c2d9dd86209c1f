/*
 * Holds userid, userkey and cid for "hmbindterminalsynchandler", with constructor arguments in the
 * order userid, userkey, cid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class BindTerminalSyncParams extends BaseParams{
    private String cmd ="hmbindterminalsynchandler";
    private String userkey;
    private String userid;
    private String cid;

    public BindTerminalSyncParams(String userid, String userkey, String cid) {
        this.userid = userid;
        this.userkey = userkey;
        this.cid = cid;
    }
}
