/*
 * Holds the arguments for "hmauthphonehandler", all assigned once in the constructor, with ispass
 * carried as an int rather than a string.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class AuthPhoneParams extends BaseParams{
    private String cmd = "hmauthphonehandler";
    private String userkey;
    private String userid;
    private String cid;
    private String phone;
    private int ispass;
    private String authonlyuserid;

    /**
     * Takes userkey before userid, the reverse of several sibling parameter classes, so swapped
     * arguments still compile.
     */
    public AuthPhoneParams(String userkey, String userid, String cid, String phone, int ispass, String authonlyuserid) {
        this.userkey = userkey;
        this.userid = userid;
        this.cid = cid;
        this.phone = phone;
        this.ispass = ispass;
        this.authonlyuserid = authonlyuserid;
    }
}
