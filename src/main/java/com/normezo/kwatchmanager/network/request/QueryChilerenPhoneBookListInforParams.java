/*
 * Parameters for the hmquerychilerenphonebooklistinfohandler command: a user id, user key and
 * terminal id copied as given by a constructor ordered userid, userkey, terminalid.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryChilerenPhoneBookListInforParams extends BaseParams {

    private String cmd = "hmquerychilerenphonebooklistinfohandler";

    private String userkey;
    private String userid;
    private String terminalid;
    public QueryChilerenPhoneBookListInforParams(String userid, String userkey, String terminalid){
        this.userid = userid;
        this.userkey = userkey;
        this.terminalid = terminalid;
    }
}
