/*
 * Parameters for the hmossauthorizationhandler command. The constructor takes userid before
 * userkey, while the fields declare userkey first, so callers must follow the constructor's order.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class OssAuthorizationParams extends BaseParams {
    private String cmd = "hmossauthorizationhandler";
    private String userkey;
    private String userid;
    private String accesskeyid;
    private String content;
    public OssAuthorizationParams(String userid, String userkey,String accesskeyid, String content){
        this.userkey = userkey;
        this.userid = userid;
        this.accesskeyid = accesskeyid;
        this.content = content;
    }
}
