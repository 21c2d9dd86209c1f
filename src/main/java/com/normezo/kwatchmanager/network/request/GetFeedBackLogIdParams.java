/*
 * Holds eleven strings for "hmgetfeedbacklogidhandler", all copied unchanged from the constructor,
 * including the device details appversion, phonemodel and phonesystem.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class GetFeedBackLogIdParams extends BaseParams{
    private String cmd = "hmgetfeedbacklogidhandler";
    private String userkey;
    private String userid;
    private String terminalid;
    private String label;
    private String content;
    /**
     * imagelist is a single String, so any set of images arrives as one string formatted by the
     * caller.
     */
    private String imagelist;
    private String contact;
    private String logtype;
    private String appversion;
    private String phonemodel;
    private String phonesystem;

    /**
     * Arguments start with userid, userkey and terminalid, then follow field order.
     */
    public GetFeedBackLogIdParams(String userid, String userkey, String terminalid, String label, String content, String imagelist, String contact, String logtype, String appversion, String phonemodel, String phonesystem) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.label = label;
        this.content = content;
        this.imagelist = imagelist;
        this.contact = contact;
        this.logtype = logtype;
        this.appversion = appversion;
        this.phonemodel = phonemodel;
        this.phonesystem = phonesystem;
    }
}
