/*
 * Parameters for the login command: the constructor copies username, password, country and
 * equipmentno and sets the inherited ver field, without checking any of them.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class LoginParams extends BaseParams {
    private String cmd = "login";
    private String username;
    private String userpwd;
    private String country;
    private String equipmentno;

    public  LoginParams(String username,String userpwd,String country,int ver,String equipmentno){
        this.ver = ver;
        this.username = username;
        this.userpwd = userpwd;
        this.country = country;
        this.equipmentno = equipmentno;
    }
}
