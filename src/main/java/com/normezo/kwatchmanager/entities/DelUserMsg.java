/*
 * Records that a user was removed from a watch: the watch ids and name, the removed person's phone
 * and relation, whether that person was the owner, a time string and a read flag. It is filled
 * through the full constructor or empty and then through setters; the public date is outside both.
 */
package com.normezo.kwatchmanager.entities;

import java.util.Date;

public class DelUserMsg {

    /**
     * Boxed so it is null until an id is set.
     */
    private Long _id;
    private String userid;           // 用户id
    private String terminalid;       // 手表设备id
    /**
     * False on an empty instance; accessed as getIsRead and setIsRead.
     */
    private boolean isRead;          // 是否已读
    private String imei;             // imei
    /**
     * A string as supplied; no parsing is done here.
     */
    private String time;             // 时间
    /**
     * A String rather than a boolean, so callers compare its text; nothing here defines its
     * values.
     */
    private String deluserisowner;   // 被删除的人是否是机主
    private String deluserphone;     // 被删除的人电话
    private String deluserrelation;  // 被删除的人的关系
    private String terminalname;     // 手表名字

    /**
     * Covers every private field in declaration order, not date; the run of strings from imei to
     * terminalname compiles even if swapped, so keep the order.
     */
    public DelUserMsg(Long _id, String userid, String terminalid, boolean isRead, String imei, String time, String deluserisowner, String deluserphone, String deluserrelation, String terminalname) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.imei = imei;
        this.time = time;
        this.deluserisowner = deluserisowner;
        this.deluserphone = deluserphone;
        this.deluserrelation = deluserrelation;
        this.terminalname = terminalname;
    }

    public DelUserMsg() {
    }

    /**
     * Public and set by neither constructor, so it is null until assigned directly.
     */
    public Date date;

    public String getDeluserisowner() {
        return deluserisowner;
    }

    public String getDeluserphone() {
        return deluserphone;
    }

    public String getDeluserrelation() {
        return deluserrelation;
    }

    public String getImei() {
        return imei;
    }

    public boolean getIsRead() {
        return isRead;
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

    public void setDeluserisowner(String deluserisowner) {
        this.deluserisowner = deluserisowner;
    }

    public void setDeluserphone(String deluserphone) {
        this.deluserphone = deluserphone;
    }

    public void setDeluserrelation(String deluserrelation) {
        this.deluserrelation = deluserrelation;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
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
