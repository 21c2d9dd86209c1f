/*
 * Parameters for the hmquerychilerencareuserlisthandler command. The constructor stores userid,
 * userkey and terminalid unchanged, in that argument order.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryWatcherListParams extends BaseParams {

    private String cmd="hmquerychilerencareuserlisthandler";
    private String userkey;
    private String userid;
    private String terminalid;

    public QueryWatcherListParams(String userid,String userkey,String terminalid){
        this.userid=userid;
        this.userkey=userkey;
        this.terminalid=terminalid;
    }

}
