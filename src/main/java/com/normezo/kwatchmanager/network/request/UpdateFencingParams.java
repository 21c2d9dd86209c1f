/*
 * Carries a fence's name, description, feedback and notice types and its id for an update request
 * with a fixed cmd; only maptype is not taken from its argument.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class UpdateFencingParams extends BaseParams {
    private String cmd="updatefencing";
    //用户key
    private String userkey;
    //终端Id
    private String terminalid;
    //围栏备注
    private String fencingdesc;
    //围栏名字
    private String  fencingname;
    //反馈类型
    private int  fencingtype;
    //通知类型
    private int    notice;
    //围栏id
    private String fencingid;

    //栅栏图标类型，总是发送1
    private int maptype;

    /**
     * No userid is sent with this request, only userkey and terminalid.
     */
    public UpdateFencingParams(String userkey, String terminalid, String fencingdesc, String  fencingname, int  fencingtype, int    notice, String fencingid,int  maptype) {
        this.userkey = userkey;
        this.terminalid = terminalid;
        this.fencingdesc = fencingdesc;
        this.fencingname = fencingname;
        this.fencingtype = fencingtype;
        this.notice = notice;
        this.fencingid = fencingid;
        // Set to 1 whatever maptype value is passed, so the argument has no effect on the stored
        // field.
        this.maptype=1;
    }
}
