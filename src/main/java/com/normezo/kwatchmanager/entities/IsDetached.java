package com.normezo.kwatchmanager.entities;

import java.util.Date;

/**
 * One row of the IS_DETACHED table (see IsDetachedDao).
 */
public class IsDetached {
    private Long _id;
    private String userid;
    private String terminalid;
    private boolean isRead;
    private String time;
    private String userterminalname;
    private int gaodelat;
    private int gaodelng;
    private boolean isdetached;

    // The time parsed once for sorting messages (see SortUtil); not stored.
    public Date date;

    public IsDetached() {
    }

    public IsDetached(Long _id, String userid, String terminalid, boolean isRead, String time, String userterminalname, int gaodelat, int gaodelng, boolean isdetached) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.time = time;
        this.userterminalname = userterminalname;
        this.gaodelat = gaodelat;
        this.gaodelng = gaodelng;
        this.isdetached = isdetached;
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

    public int getGaodelat() {
        return gaodelat;
    }

    public void setGaodelat(int gaodelat) {
        this.gaodelat = gaodelat;
    }

    public int getGaodelng() {
        return gaodelng;
    }

    public void setGaodelng(int gaodelng) {
        this.gaodelng = gaodelng;
    }

    public boolean getIsdetached() {
        return isdetached;
    }

    public void setIsdetached(boolean isdetached) {
        this.isdetached = isdetached;
    }
}
