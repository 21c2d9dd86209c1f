package com.normezo.kwatchmanager.entities;

import java.util.Date;

/**
 * One row of the KICK_USER table (see KickUserDao).
 */
public class KickUser {
    private Long _id;
    private String userid;
    private String terminalid;
    private boolean isRead;
    private String imei;
    private String time;
    private String kickuserrelation;

    // The time parsed once for sorting messages (see SortUtil); not stored.
    public Date date;

    public KickUser() {
    }

    public KickUser(Long _id, String userid, String terminalid, boolean isRead, String imei, String time, String kickuserrelation) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.imei = imei;
        this.time = time;
        this.kickuserrelation = kickuserrelation;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTerminalid() {
        return terminalid;
    }

    public void setTerminalid(String terminalid) {
        this.terminalid = terminalid;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getKickuserrelation() {
        return kickuserrelation;
    }

    public void setKickuserrelation(String kickuserrelation) {
        this.kickuserrelation = kickuserrelation;
    }
}
