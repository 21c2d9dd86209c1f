/*
 * Parameters for the savesilence command: a time window given as begin and end strings, an isopen
 * flag and a week value for one terminal.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class SaveSilenceParams  extends BaseParams {
    private String cmd = "savesilence";
    private String userkey;
    private String userid;
    private String terminalid;
    /**
     * The window, flag and week fields are public and can change after construction, while the
     * identity fields stay private.
     */
    public String begintime;
    public String endtime;
    public int isopen;
    public int week;
    public SaveSilenceParams(String userkey,String userid,String terminalid, String begintime, String endtime, int isopen, int week){
        this.userkey = userkey;
        this.userid  = userid;
        this.terminalid= terminalid;
        this.begintime = begintime;
        this.endtime = endtime;
        this.isopen = isopen;
        this.week  = week;
    }
}
