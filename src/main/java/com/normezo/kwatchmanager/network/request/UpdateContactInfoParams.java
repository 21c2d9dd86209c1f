/*
 * Describes one phonebook entry of a terminal to update, identified by phonebookid, with a fixed
 * cmd. Every value is copied as given except the image url, which passes through
 * AppUtil.getOssPublic.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;
import com.normezo.kwatchmanager.utils.AppUtil;

public class UpdateContactInfoParams extends BaseParams{
    private String cmd="hmupdatechilerenphonebookinfohandler";
    private String  userkey;
    private String  userid;
    private String  terminalid;
    private String  phonebookid;
    private String  type;
    private String  relation;
    private String    duanhaomobile;
    private String  phone;
    private String phoneuserimageurl;

    /**
     * Nine String parameters in a row; phone comes before duanhaomobile here although the fields
     * list them the other way, so callers must follow this signature.
     */
    public UpdateContactInfoParams(String userid,String userkey,String terminalid,String phonebookid,String type,String relation,String phone,String duanhaomobile,String phoneuserimageurl ) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.phonebookid = phonebookid;
        this.type = type;
        this.relation = relation;
        this.duanhaomobile = duanhaomobile;
        this.phone=phone;
        // The url is converted unconditionally, with no empty or null guard.
        this.phoneuserimageurl = AppUtil.getOssPublic(phoneuserimageurl);
    }

}
