/*
 * Parameters for the hmgetrealdatahandler command, with the argument order userkey, userid,
 * terminalid. The empty-string default of datatype is always replaced by the constructor argument,
 * so passing null leaves it null.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryTerminalDataParams extends BaseParams {
    private String cmd = "hmgetrealdatahandler";
    private String userkey;
    private String userid;
    private String terminalid;
    private String datatype = "";
    public QueryTerminalDataParams(String userkey,String userid,String terminalid,String datatype){
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.datatype = datatype;
    }
}
