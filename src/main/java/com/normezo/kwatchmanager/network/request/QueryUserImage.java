/*
 * Parameters for the queryuserimagehandler command, carrying only a user id and key, with userid
 * first in the constructor.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryUserImage extends BaseParams {

    private String cmd = "queryuserimagehandler";
    private String userkey;
    private String userid;
    public QueryUserImage(String userid, String userkey){
        this.userid = userid;
        this.userkey = userkey;
    }


}
