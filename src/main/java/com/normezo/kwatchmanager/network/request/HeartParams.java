/*
 * Holds userkey and userid for "heart", in that argument order.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class HeartParams extends BaseParams{
    private String cmd = "heart";
    private String userkey;
    private String userid;

    public HeartParams(String userkey, String userid) {
        this.userkey = userkey;
        this.userid = userid;
    }
}
