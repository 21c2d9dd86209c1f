/*
 * Public-field parameters for "getusercreditshandler" that pair a taskid string with an int
 * nownum, assigned in the order userid, userkey, taskid, nownum.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class CurrentStepScoreParams2 extends BaseParams {
    public String cmd ="getusercreditshandler";
    public String userid;
    public String userkey;
    public String taskid;
    public int nownum;

    public CurrentStepScoreParams2(String userid, String userkey, String taskid, int nownum) {
        this.userid = userid;
        this.userkey = userkey;
        this.taskid = taskid;
        this.nownum = nownum;
    }


}
