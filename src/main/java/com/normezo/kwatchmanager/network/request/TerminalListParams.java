/*
 * Parameters for the hmqueryuserterminalchildrenlisthandler command, carrying a user key and user
 * id but no terminal id.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class TerminalListParams extends BaseParams {
    private String cmd = "hmqueryuserterminalchildrenlisthandler";
    private String userkey;
    private String userid;

    public TerminalListParams(String userkey,String userid){
        this.userkey = userkey;
        this.userid = userid;
    }
}
