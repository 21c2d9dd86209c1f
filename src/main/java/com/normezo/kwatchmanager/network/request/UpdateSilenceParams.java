/*
 * Describes one silence period of a terminal, with start and end time, an open flag, a week value
 * and the period id. The period fields are public, so they can be changed after construction.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UpdateSilenceParams extends BaseParams{
    private String cmd="updatesilence";
    private String userkey;
    private String userid;
    private String   terminalid;
    public String begintime;
    public String endtime;
    public int isopen;
    public int week;
    public String silenceid;
    /**
     * Times and week are stored as passed; no format, order or range check is made.
     */
    public UpdateSilenceParams(String userkey, String userid, String terminalid, String begintime, String endtime, int isopen, int week, String silenceid) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.begintime = begintime;
        this.endtime = endtime;
        this.isopen = isopen;
        this.week = week;
        this.silenceid = silenceid;
    }
}
