/*
 * Collects a child terminal's profile (birthday, grade, name, relation, height, weight, gender)
 * plus its mobile, short number and image url for an update request with a fixed cmd. The last
 * three default to an empty string and are replaced only when the argument is non-empty, so null
 * never reaches those fields.
 */
package com.normezo.kwatchmanager.network.request;

import android.text.TextUtils;

import com.normezo.kwatchmanager.base.BaseParams;
import com.normezo.kwatchmanager.utils.AppUtil;

public class UpdateUserTerminalInfoParams extends BaseParams{

    private String cmd="hmupdatechildreninfohandler";
    private  String userid;
    private String  userkey;
    private String terminalid;
    private String birthday;
    private String grade;
    private String  terminalname;
    private String relation;
    private String  weight;
    private int height;
    private int gender;
    private String  terminalmobile="";
    private String  duanhaomobile="";
    private String  terminalimageurl="";

    /**
     * The parameter order differs from the field order: terminalmobile comes before terminalname,
     * height before weight, and duanhaonumber fills duanhaomobile.
     */
    public UpdateUserTerminalInfoParams(String userid, String userkey, String terminalid, String birthday, String grade, String terminalmobile, String terminalname, String relation, int height, String weight, int gender, String duanhaonumber,String terminalimageurl) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.birthday = birthday;
        this.grade = grade;
        this.terminalname = terminalname;
        this.relation = relation;
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        // TextUtils.isEmpty is true for both null and "", so either keeps the "" default.
        if (!TextUtils.isEmpty(terminalmobile)){
            this.terminalmobile = terminalmobile;
        }
        if (!TextUtils.isEmpty(duanhaonumber)){
            this.duanhaomobile = duanhaonumber;
        }
        if (!TextUtils.isEmpty(terminalimageurl)){
            // The url is converted only when non-empty; a null or empty argument leaves "" rather
            // than calling getOssPublic.
            this.terminalimageurl = AppUtil.getOssPublic(terminalimageurl);
        }

    }
}
