/*
 * Records the result of an authorization request on a watch: the asking user's phone and relation,
 * the owner's phone and relation, the watch's ids and name, whether it passed and whether it has
 * been read. It is built either through the full constructor or empty and then through the
 * setters; the public date sits outside both.
 */
package com.normezo.kwatchmanager.entities;

import java.util.Date;

public class AuthPass {

    /**
     * Boxed so that it can stay null until an id is assigned.
     */
    private Long _id;
    private String userid;           // 用户id
    private String terminalid;       // 手表设备id
    /**
     * isRead and ispass are independent: one marks whether the message was viewed, the other
     * whether the request was approved; both start false with the empty constructor.
     */
    private boolean isRead;          // 是否已读
    private boolean ispass;          // 是否通过
    private String imei;             // imei
    /**
     * An unparsed string; no code here reads it as a time.
     */
    private String time;             // 审核时间
    private String authuserphone;    // 请求操作人电话
    private String authuserrelation; // 请求操作人对机主的关系
    private String ownerphone;       // 机主电话
    private String ownerrelation;    // 机主关系
    private String terminalname;     // 手表名字

    /**
     * Takes every field except date, in declaration order. The four adjacent strings for asker
     * phone, asker relation, owner phone and owner relation can be swapped without a compile
     * error, so match the order.
     */
    public AuthPass(Long _id, String userid, String terminalid, boolean isRead, boolean ispass, String imei, String time, String authuserphone, String authuserrelation, String ownerphone, String ownerrelation, String terminalname) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.ispass = ispass;
        this.imei = imei;
        this.time = time;
        this.authuserphone = authuserphone;
        this.authuserrelation = authuserrelation;
        this.ownerphone = ownerphone;
        this.ownerrelation = ownerrelation;
        this.terminalname = terminalname;
    }

    public AuthPass() {
    }

    /**
     * Declared after the constructors and public; neither constructor sets it, so it is null until
     * assigned directly.
     */
    public Date date;

    public String getAuthuserphone() {
        return authuserphone;
    }

    public String getAuthuserrelation() {
        return authuserrelation;
    }

    public String getImei() {
        return imei;
    }

    /**
     * The boolean getters are named getIsRead and getIspass, not isRead, so callers must use these
     * names.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public boolean getIspass() {
        return ispass;
    }

    public String getOwnerphone() {
        return ownerphone;
    }

    public String getOwnerrelation() {
        return ownerrelation;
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

    public void setAuthuserphone(String authuserphone) {
        this.authuserphone = authuserphone;
    }

    public void setAuthuserrelation(String authuserrelation) {
        this.authuserrelation = authuserrelation;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setIspass(boolean ispass) {
        this.ispass = ispass;
    }

    public void setOwnerphone(String ownerphone) {
        this.ownerphone = ownerphone;
    }

    public void setOwnerrelation(String ownerrelation) {
        this.ownerrelation = ownerrelation;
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
