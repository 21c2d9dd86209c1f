package com.normezo.kwatchmanager.entities;

import java.util.Date;

import com.alibaba.fastjson.JSONObject;

/**
 * One row of the MSG_DATA table (see MsgDataDao).
 */
public class MsgData {
    private Long _id;
    private String userid;
    private String terminalid;
    private boolean isRead;
    private String time;
    private JSONObject msgcontent;
    private int msgtype;

    // The time parsed once for sorting messages (see SortUtil); not stored.
    public Date date;

    public MsgData() {
    }

    public MsgData(Long _id, String userid, String terminalid, boolean isRead, String time, JSONObject msgcontent, int msgtype) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.time = time;
        this.msgcontent = msgcontent;
        this.msgtype = msgtype;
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

    public JSONObject getMsgcontent() {
        return msgcontent;
    }

    public void setMsgcontent(JSONObject msgcontent) {
        this.msgcontent = msgcontent;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }
}
