/*
 * Parameters for the register command: username, password, validation code and country, copied as
 * given. Unlike the login requests, the inherited ver field is not set here.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class RegisterParams extends BaseParams {
    private String cmd = "register";
    private String username;
    private String userpwd;
    private String validcode;
    private String country;
    public RegisterParams(String username,String userpwd,String validcode,String country){
        this.username = username;
        this.userpwd  =userpwd;
        this.validcode = validcode;
        this.country = country;
    }

}
