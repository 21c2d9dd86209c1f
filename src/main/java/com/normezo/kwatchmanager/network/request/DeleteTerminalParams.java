/*
 * Holds userkey, userid and terminalid for "hmdeletechildrenrelationhandler", taking userkey first
 * in the constructor.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class DeleteTerminalParams extends BaseParams{
    private String cmd = "hmdeletechildrenrelationhandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public DeleteTerminalParams(String userkey, String userid, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
