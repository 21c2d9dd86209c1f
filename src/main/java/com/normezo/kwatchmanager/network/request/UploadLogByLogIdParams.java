/*
 * Carries a log id and its url with the app version, phone model and system, plus user and
 * terminal ids, for a log upload request with a fixed cmd.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UploadLogByLogIdParams extends BaseParams{
    private String cmd="hmuploadlogbylogidhandler";
    //用户id
    private String userid;
    //用户key
    private String userkey;
    //日志id
    private String  logid;
    //网络日志地址
    private String logurl;
    //app版本号
    private String appversion;
    //手机型号
    private String phonemodel;
    //手机系统版本
    private String  phonesystem;
    //终端id
    private String terminalid;

    /**
     * Eight String parameters in a row, stored unchanged, so argument order is the caller's only
     * guard against mixing fields.
     */
    public UploadLogByLogIdParams(String userid, String userkey, String logid, String logurl, String appversion, String phonemodel, String phonesystem, String terminalid) {
        this.userid = userid;
        this.userkey = userkey;
        this.logid = logid;
        this.logurl = logurl;
        this.appversion = appversion;
        this.phonemodel = phonemodel;
        this.phonesystem = phonesystem;
        this.terminalid = terminalid;
    }
}
