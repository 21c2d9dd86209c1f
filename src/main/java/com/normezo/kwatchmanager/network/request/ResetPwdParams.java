/*
 * Parameters for the resetpwd command. The constructor's pwd and code arguments fill userpwd and
 * validcode, and country is copied alongside username.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class ResetPwdParams extends BaseParams {

    private String cmd = "resetpwd";
    private String username;
    private String userpwd;
    private String validcode;
    private String country;

    public ResetPwdParams(String username,String pwd,String code,String country){
        this.username = username;
        this.userpwd = pwd;
        this.validcode = code;
        this.country = country;
    }
}
