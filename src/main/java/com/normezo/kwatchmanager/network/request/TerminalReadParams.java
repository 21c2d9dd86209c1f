/*
 * Bundles user key, user id and terminal id for a read request whose cmd is fixed.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class TerminalReadParams extends BaseParams {
    private String cmd="terminalread";
    //用户key
    private String userkey;
    //用户id
    private String  userid;
    //终端id
    private String  terminalid;

    /**
     * The key comes before the id here, the reverse of several sibling classes; both are Strings,
     * so a swap still compiles.
     */
    public TerminalReadParams(String userkey, String userid, String terminalid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
    }
}
