/*
 * Parameters for the terminalconfig command, sending only a user key and a terminal id, with no
 * userid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class TerminalConfigParams extends BaseParams {
    private String cmd = "terminalconfig";
    private String userkey;
    private String terminalid;

    public TerminalConfigParams(String userkey,String terminalid){
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
