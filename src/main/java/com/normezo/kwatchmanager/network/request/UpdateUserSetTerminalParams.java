/*
 * Sends one terminal configuration entry as a configkey and configkeyvalue pair for a user, with a
 * fixed cmd; each argument is stored unchanged.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UpdateUserSetTerminalParams extends BaseParams{
    private String cmd="hmupdatusersetterminalhandler";
    //用户id
    private String userid;
    //用户key
    private String userkey;
    //用户终端id
    private String terminalid;
    //key的类别
    private String configkey;
    //key对应的值
    private String configkeyvalue;

    public UpdateUserSetTerminalParams(String userid, String userkey, String terminalid, String configkey, String configkeyvalue) {
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
        // Five String parameters in a row, so swapped key and value compile without error.
        this.configkey = configkey;
        this.configkeyvalue = configkeyvalue;
    }
}
