package com.normezo.kwatchmanager.entities;

import java.util.Date;

/**
 * One row of the TEMPERATURE_MSG table (see TemperatureMsgDao).
 */
public class TemperatureMsg {
    private Long _id;
    private String userid;
    private String terminalid;
    private boolean isRead;
    private String time;
    private String userterminalname;
    private String temp;
    private int type;

    // The time parsed once for sorting messages (see SortUtil); not stored.
    public Date date;

    public TemperatureMsg() {
    }

    public TemperatureMsg(Long _id, String userid, String terminalid, boolean isRead, String time, String userterminalname, String temp, int type) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.time = time;
        this.userterminalname = userterminalname;
        this.temp = temp;
        this.type = type;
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

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
