/*
 * Holds the fields for "binduserrelationset". These are the same unnid, country, username and
 * userpwd as BindUserRelationParams plus userid and userkey, but without nickname or registtype.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class BindUserRelationSetParams extends BaseParams {
    private String cmd ="binduserrelationset";
    private String userkey;
    private String userid;
    private String unnid;
    private String country;
    private String username;
    private String userpwd;

    /**
     * userid precedes userkey in the arguments.
     */
    public BindUserRelationSetParams(String userid, String userkey, String unnid, String country, String username, String userpwd) {
        this.userid = userid;
        this.userkey = userkey;
        this.unnid = unnid;
        this.country = country;
        this.username = username;
        this.userpwd = userpwd;
    }
}
