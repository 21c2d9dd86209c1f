/*
 * Parameters for the loginotherupdate command. The fields are private and set once in the
 * constructor, which does no validation.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class LoginOtherUpdateParams extends BaseParams {

    private String cmd = "loginotherupdate";
    private String nickname;
    private String unnid;
    private String registtype;
    private String country;
    private String phone;

    public  LoginOtherUpdateParams(String nickname,String unnid , int registtype ,String country,String phone){
        this.nickname = nickname;
        this.unnid = unnid;
        // registtype arrives as an int but is stored as its decimal text, so 3 is kept as "3".
        this.registtype = String.valueOf(registtype);
        this.country = country;
        this.phone = phone;
    }
}
