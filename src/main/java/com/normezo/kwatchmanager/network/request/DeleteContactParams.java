/*
 * Holds the fields for "hmdeletechilerenphonebookinfohandler", identifying the entry by
 * terminalid, phonebookid and a type string. Constructor order is userid, userkey, terminalid,
 * phonebookid, type.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class DeleteContactParams extends BaseParams{
    private String cmd = "hmdeletechilerenphonebookinfohandler";
    private String userkey;
    private String userid;
    private String terminalid;
    private String phonebookid;
    private String type;

    public DeleteContactParams(String userid, String userkey, String terminalid, String phonebookid, String type) {
        this.userkey = userkey;
        this.userid = userid;
        this.terminalid = terminalid;
        this.phonebookid = phonebookid;
        this.type = type;
    }
}
