/*
 * Holds the fields for "locus". begintime and endtime are plain strings whose format is up to the
 * caller, and positiontype is an int.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class LocusParams extends BaseParams{
    private String cmd = "locus";
    private String userkey;
    private String terminalid;
    private String begintime;
    private String endtime;
    private int positiontype;

    public LocusParams(String userkey, String terminalid, String begintime, String endtime, int positiontype) {
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.begintime = begintime;
        this.endtime = endtime;
        this.positiontype = positiontype;
    }
}
