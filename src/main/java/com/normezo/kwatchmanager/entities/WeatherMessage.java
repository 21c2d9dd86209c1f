package com.normezo.kwatchmanager.entities;

import java.util.Date;

/**
 * One row of the WEATHER_MESSAGE table (see WeatherMessageDao).
 */
public class WeatherMessage {
    private Long _id;
    private String userid;
    private String terminalid;
    private boolean isRead;
    private String time;
    private String city;
    private String data;
    private String sport;

    // The time parsed once for sorting messages (see SortUtil); not stored.
    public Date date;

    public WeatherMessage() {
    }

    public WeatherMessage(Long _id, String userid, String terminalid, boolean isRead, String time, String city, String data, String sport) {
        this._id = _id;
        this.userid = userid;
        this.terminalid = terminalid;
        this.isRead = isRead;
        this.time = time;
        this.city = city;
        this.data = data;
        this.sport = sport;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }
}
