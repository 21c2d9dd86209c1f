/*
 * Public-field parameters for "updateclicknuminfohandler".
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class CalculateDearParams extends BaseParams{
    public String cmd ="updateclicknuminfohandler";
    /**
     * The constructor always replaces this initial "1" with its type argument, including when that
     * argument is null.
     */
    public String type ="1";
    public String userid;
    public String userkey;
    public String id;
    public String counttype;

    /**
     * Arguments run userid, userkey, counttype, type, id, which is not the field order.
     */
    public CalculateDearParams(String userid, String userkey, String counttype, String type, String id) {
        this.userid = userid;
        this.userkey = userkey;
        this.counttype = counttype;
        this.type = type;
        this.id = id;
    }

}
