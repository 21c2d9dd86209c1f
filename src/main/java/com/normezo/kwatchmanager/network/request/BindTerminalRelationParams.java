/*
 * Public-field parameter object for "hmbindterminalrelationhandler". It is filled entirely by one
 * fourteen-argument constructor and stays open to later edits because every field is public.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class BindTerminalRelationParams extends BaseParams{
    public String cmd = "hmbindterminalrelationhandler";
    public String userid;
    public String userkey;
    public String cid;
    public String relation;
    public String terminalname;
    /**
     * The constructor always overwrites this empty default, so a null argument leaves the field
     * null, not "".
     */
    public String terminalimageurl="";
    public String terminalmobile;
    public String duanhaomobile;
    public String birthday;
    /**
     * weight is a String while height and gender are ints, so the argument types alternate in this
     * stretch of the constructor.
     */
    public String weight;
    public int height;
    public int gender;
    public String grade;
    public String ip;

    /**
     * userid comes before userkey, and ip is the last argument.
     */
    public BindTerminalRelationParams(String userid, String userkey, String cid, String relation, String terminalname, String terminalimageurl, String terminalmobile, String duanhaomobile, String birthday, String weight, int height, int gender, String grade,String ip) {
        this.userid = userid;
        this.userkey = userkey;
        this.cid = cid;
        this.relation = relation;
        this.terminalname = terminalname;
        this.terminalimageurl = terminalimageurl;
        this.terminalmobile = terminalmobile;
        this.duanhaomobile = duanhaomobile;
        this.birthday = birthday;
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        this.grade = grade;
        this.ip = ip;
    }
}
