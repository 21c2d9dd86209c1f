/*
 * Builds the parameters for "hmaddchilerenphonebookinfohandler". The three optional strings keep
 * their empty defaults unless the caller supplies non-empty text.
 */
package com.normezo.kwatchmanager.network.request;

import android.text.TextUtils;

import com.normezo.kwatchmanager.base.BaseParams;
import com.normezo.kwatchmanager.utils.AppUtil;

public class AddContactInfoParams extends BaseParams{
    private String cmd = "hmaddchilerenphonebookinfohandler";
    private String userkey;
    private String userid;
    private String terminalid;
    private String relation;
    /**
     * The empty-string defaults mean a null or empty argument is stored as "" rather than null;
     * for example, passing phone as null leaves phone as "".
     */
    private String phone="";
    private String duanhaomobile="";
    private String phoneuserimageurl="";

    public AddContactInfoParams(String userid, String userkey, String terminalid, String relation, String phone, String duanhaomobile, String phoneuserimageurl) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.relation = relation;
        if(!TextUtils.isEmpty(phone)){
            this.phone = phone;
        }
        if(!TextUtils.isEmpty(duanhaomobile)){
            this.duanhaomobile = duanhaomobile;
        }
        if(!TextUtils.isEmpty(phoneuserimageurl)){
            // Only a non-empty image URL is passed through AppUtil.getOssPublic, and the converted
            // value, not the raw argument, is what gets stored.
            this.phoneuserimageurl = AppUtil.getOssPublic(phoneuserimageurl);
        }
    }
}
