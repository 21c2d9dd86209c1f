/*
 * Public-field parameters for "adduserbrowserecord". The constructor takes type before id, and
 * unlike CalculateDearParams there is no initial value for type.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class CalculateV6Params extends BaseParams{
    public String cmd = "adduserbrowserecord";
    public String userid;
    public String userkey;
    public String id;
    public String type;

    public CalculateV6Params(String userid, String userkey, String type, String id) {
        this.userid = userid;
        this.userkey = userkey;
        this.type = type;
        this.id = id;
    }
}
