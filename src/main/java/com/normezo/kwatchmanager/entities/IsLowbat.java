package com.normezo.kwatchmanager.entities;

import java.util.Date;

/**
 * One row of the IS_LOWBAT table (see IsLowbatDao).
 */
public class IsLowbat {
    private Long _id;
    private String userid;
    private String terminalid;
    private boolean isRead;
    private boolean islowbat;
    private String time;
    private String userterminalname;

    // The time parsed once for sorting messages (see SortUtil); not stored.
    public Date date;

    public IsLowbat() {
    }

    public IsLowbat(Long _id, String userid, String terminalid, boolean isRead, boolean islowbat, String time, String userterminalname) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.islowbat = islowbat;
        this.time = time;
        this.userterminalname = userterminalname;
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

    public boolean getIslowbat() {
        return islowbat;
    }

    public void setIslowbat(boolean islowbat) {
        this.islowbat = islowbat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserterminalname() {
        return userterminalname;
    }

    public void setUserterminalname(String userterminalname) {
        this.userterminalname = userterminalname;
    }
}
