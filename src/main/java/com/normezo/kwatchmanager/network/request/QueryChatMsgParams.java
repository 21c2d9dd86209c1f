/*
 * Parameters for the querychatmsgnew command, binding a user id and key to one terminal id. The
 * constructor takes userid first, then userkey.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryChatMsgParams extends BaseParams {
    private String cmd = "querychatmsgnew";
    private String userkey;
    private String userid;
    private String terminalid;
    public QueryChatMsgParams(String userid, String userkey, String terminalid){
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
