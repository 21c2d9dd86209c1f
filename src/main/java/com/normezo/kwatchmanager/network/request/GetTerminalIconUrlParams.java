/*
 * Holds userkey and userterminalid for "queryuserterminalimageurlhandler", with no plain userid or
 * terminalid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetTerminalIconUrlParams extends BaseParams{
    private String cmd = "queryuserterminalimageurlhandler";
    private String userkey;
    private String userterminalid;

    public GetTerminalIconUrlParams(String userkey, String userterminalid) {
        this.userkey = userkey;
        this.userterminalid = userterminalid;
    }


}
