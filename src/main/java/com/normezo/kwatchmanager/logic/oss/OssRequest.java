/*
 * Request parameters for the storage query, with a fixed command and socket type plus the caller's
 * user id and key.
 */
package com.normezo.kwatchmanager.logic.oss;

import com.normezo.kwatchmanager.base.BaseParams;

public class OssRequest extends BaseParams {

    private String cmd = "hmqueryosshandler";
    private String userid;
    private String userkey;
    private String sockettype = "1";

    public OssRequest(String userid, String userkey) {
        this.userid = userid;
        this.userkey = userkey;
    }

}
