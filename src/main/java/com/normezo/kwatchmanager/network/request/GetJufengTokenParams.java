/*
 * Public-field parameters for "hmgetjufengtokenhandler": the caller's userid and userkey plus a
 * separate videouserid, in that argument order.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetJufengTokenParams extends BaseParams{
    public String cmd = "hmgetjufengtokenhandler";
    public String userid;
    public String userkey;
    public String videouserid;

    public GetJufengTokenParams(String userid, String userkey, String videouserid) {
        this.userid = userid;
        this.userkey = userkey;
        this.videouserid = videouserid;
    }
}
