/*
 * Parameters for the hmquerybindstatebycidhandler command. The empty-string defaults for userkey
 * and userid are always overwritten by the constructor, even when it is passed null.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryBindStateByCidParams extends BaseParams {
    private String cmd = "hmquerybindstatebycidhandler";
    private String userkey="";
    private String userid="";
    private String cid;

    public QueryBindStateByCidParams(String userkey, String userid, String cid){
        this.userkey = userkey;
        this.userid = userid;
        this.cid = cid;
    }
}
