/*
 * Parameters for the querystepdaylist command: a user key, a terminal id, and begin and end times
 * kept as strings. No userid is sent, and the range is not checked.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryStepDayListParams extends BaseParams {
    private String cmd = "querystepdaylist";
    private String userkey;
    private String terminalid;
    private String begintime;
    private String endtime;

    public QueryStepDayListParams(String userkey, String terminalid, String begintime, String endtime) {
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.begintime = begintime;
        this.endtime = endtime;
    }
}
