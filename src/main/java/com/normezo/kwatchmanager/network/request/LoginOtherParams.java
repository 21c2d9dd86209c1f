/*
 * Request parameters for the loginother command: the constructor sets the inherited ver field and
 * fills nickname, unnid, registtype and equipmentno, which are public and unchecked.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class LoginOtherParams extends BaseParams {
    private String cmd = "loginother";
    public String nickname;
    public String unnid;
    public int registtype;
    public String equipmentno;

    public LoginOtherParams(String nickname, String unnid, int registtype, int ver, String equipmentno){
        this.ver = ver;
        this.nickname = nickname ;
        this.unnid = unnid;
        this.registtype = registtype;
        this.equipmentno = equipmentno;
    }
}
