/*
 * Records an authorization on a watch for a phone: the watch ids and name, the authorized user's
 * id, relation and phone, a log id, a time string and three state flags for read, authorized and
 * processed. It is built through the full constructor or empty and then via setters, while the
 * public version and date fields are outside the constructor and are only assigned directly.
 */
package com.normezo.kwatchmanager.entities;

import java.util.Date;

public class AuthPhone {

    /**
     * Boxed Long, null until an id is given.
     */
    private Long _id;
    private String userid;          //用户id
    private String terminalid;      //手表设备id
    private boolean isRead;         //是否已读
    /**
     * isRead, isauth and isProcessed are separate states, so a record can be read but not yet
     * processed; all start false on an empty instance.
     */
    private boolean isauth;         //是否被授权
    private String imei;            //终端的imei号
    /**
     * Stored as a plain string; no parsing here.
     */
    private String time;            // 操作时间
    private String logid;           // 日志id
    private String authonlyuserid;  //被授权人id
    private String authuserrelation;// 授权关系
    private String terminalname;    //手表名字
    private String phone;           //授权人电话号
    private boolean isProcessed;    //是否已处理
    /**
     * Public with no getter or setter and not set by either constructor, so it is false until
     * assigned directly.
     */
    public boolean version; // 版本标记

    /**
     * Covers every private field in declaration order, leaving version and date untouched; several
     * adjacent String parameters can be swapped without a compile error.
     */
    public AuthPhone(Long _id, String userid, String terminalid, boolean isRead, boolean isauth, String imei, String time, String logid, String authonlyuserid, String authuserrelation, String terminalname, String phone, boolean isProcessed) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.isauth = isauth;
        this.imei = imei;
        this.time = time;
        this.logid = logid;
        this.authonlyuserid = authonlyuserid;
        this.authuserrelation = authuserrelation;
        this.terminalname = terminalname;
        this.phone = phone;
        this.isProcessed = isProcessed;
    }

    public AuthPhone() {
    }

    /**
     * Public and null until assigned; neither constructor sets it.
     */
    public Date date;

    public String getAuthonlyuserid() {
        return authonlyuserid;
    }

    public String getAuthuserrelation() {
        return authuserrelation;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Getter names keep the field spelling with a get prefix, e.g. getIsProcessed and getIsauth.
     */
    public boolean getIsProcessed() {
        return isProcessed;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public boolean getIsauth() {
        return isauth;
    }

    public String getLogid() {
        return logid;
    }

    public String getPhone() {
        return phone;
    }

    public String getTerminalid() {
        return terminalid;
    }

    public String getTerminalname() {
        return terminalname;
    }

    public String getTime() {
        return time;
    }

    public String getUserid() {
        return userid;
    }

    public Long get_id() {
        return _id;
    }

    public void setAuthonlyuserid(String authonlyuserid) {
        this.authonlyuserid = authonlyuserid;
    }

    public void setAuthuserrelation(String authuserrelation) {
        this.authuserrelation = authuserrelation;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsProcessed(boolean isProcessed) {
        this.isProcessed = isProcessed;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setIsauth(boolean isauth) {
        this.isauth = isauth;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTerminalid(String terminalid) {
        this.terminalid = terminalid;
    }

    public void setTerminalname(String terminalname) {
        this.terminalname = terminalname;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
