/*
 * Holds the fields for "hmwatchdialaddhandler": userid, userkey and terminalid, plus a name and an
 * imgurl stored as given, without the conversion AddContactInfoParams applies to its image URL.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class HmWatchDialAddHandlerParams extends BaseParams{
    private String cmd ="hmwatchdialaddhandler";
    private String userid;
    private String userkey;
    private String terminalid;
    private String name;
    private String imgurl;

    public HmWatchDialAddHandlerParams(String userid, String userkey, String terminalid, String name, String imgurl) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.name = name;
        this.imgurl = imgurl;
    }
}
