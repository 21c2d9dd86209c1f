/*
 * Pairs a user id and key with an openid string for an update request with a fixed cmd.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UpdateuUserWeiXinOpenidParams extends BaseParams{
    private  String cmd="updateuserweixinopenidhandler";
    private String userid;
    private String userkey;
    private String weixinopenid;

    public UpdateuUserWeiXinOpenidParams(String userid, String userkey, String weixinopenid ) {
        this.userid = userid;
        this.userkey = userkey;
        this.weixinopenid = weixinopenid;
    }
}
