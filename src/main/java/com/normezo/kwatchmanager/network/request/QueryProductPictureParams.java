/*
 * Parameters for the productpicnewqueryhandler command: a user id, user key and terminal id copied
 * unchanged, with userid as the first constructor argument.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryProductPictureParams extends BaseParams {
    private String cmd = "productpicnewqueryhandler";

    private String userkey;
    private String userid;
    private String terminalid;

    public QueryProductPictureParams(String userid, String userkey, String terminalid){
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
