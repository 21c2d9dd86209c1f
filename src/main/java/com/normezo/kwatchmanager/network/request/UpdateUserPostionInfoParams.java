/*
 * Carries a user's city and position text with id and key for a position update.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UpdateUserPostionInfoParams extends BaseParams{
    /**
     * Every field, cmd included, is public, so a caller can overwrite the command after
     * construction.
     */
    public String  cmd="updateuserpostioninfohandler";
    public String userid;
    public String userkey;
    public String city;
    public String postioninfo;

    public UpdateUserPostionInfoParams(String userid, String userkey, String city, String postioninfo) {
        this.userid = userid;
        this.userkey = userkey;
        this.city = city;
        this.postioninfo = postioninfo;
    }
}
