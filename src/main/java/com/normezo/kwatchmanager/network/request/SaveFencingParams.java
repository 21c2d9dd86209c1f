/*
 * Parameters for the savefencing command, describing one fence for a terminal: a description,
 * name, type, notice flag and code, plus a map type.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class SaveFencingParams extends BaseParams {

    private String cmd = "savefencing";
    private String userkey;
    private String terminalid;
    private String fencingdesc;
    private String fencingname;
    /**
     * fencingtype, notice and fencingcode are copied as plain ints with no range check, so any int
     * value passes through.
     */
    private int fencingtype;
    private int notice;
    private int maptype;
    private int fencingcode;

    public SaveFencingParams(String userkey, String terminalid, String fencingdesc,String fencingname,
                             int fencingtype, int notice, int mapType, int fencingcode){
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.fencingdesc = fencingdesc;
        this.fencingname = fencingname;
        this.fencingtype = fencingtype;
        this.notice = notice;
        this.maptype = 1;//地图类型固定为1，忽略传入的参数
        this.fencingcode  = fencingcode;
    }
}
