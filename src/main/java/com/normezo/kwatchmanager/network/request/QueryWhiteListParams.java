/*
 * Parameters for the querywhitelist command, sending only a user key and a terminal id, with no
 * userid field.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryWhiteListParams extends BaseParams {
    private String cmd = "querywhitelist";
    private String userkey;
    private String terminalid;

    public QueryWhiteListParams(String userkey,String terminalid){
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
