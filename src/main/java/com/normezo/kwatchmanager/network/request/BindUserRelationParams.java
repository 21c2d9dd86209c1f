/*
 * Carries the fields for "binduserrelation" with no userid or userkey. registtype is accepted as
 * an int and stored as its decimal string.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class BindUserRelationParams extends BaseParams{
    private String cmd = "binduserrelation";
    private String nickname;
    private String unnid;
    private String registtype;
    private String country;
    private String username;
    private String userpwd;

    public BindUserRelationParams(String nickname, String unnid, int registtype, String country, String username, String userpwd) {
        this.nickname = nickname;
        this.unnid = unnid;
        // String.valueOf turns the int into text, so 2 becomes "2"; the field type therefore
        // differs from the constructor parameter.
        this.registtype = String.valueOf(registtype);
        this.country = country;
        this.username = username;
        this.userpwd = userpwd;
    }


}
