/*
 * Parameters for the hmquerysosfileinfohandler command. Unlike most sibling classes, the
 * constructor takes terminalid and sostime first and then userid and userkey, and it keeps sostime
 * as an unparsed string.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QuerySosFileInfoParams extends BaseParams {

    private String cmd = "hmquerysosfileinfohandler";
    private String terminalid;
    private String sostime;
    private String userid;
    private String userkey;

    public QuerySosFileInfoParams(String terminalid, String sostime, String userid, String userkey){
        this.terminalid = terminalid;
        this.sostime = sostime;
        this.userid = userid;
        this.userkey = userkey;
    }
}
