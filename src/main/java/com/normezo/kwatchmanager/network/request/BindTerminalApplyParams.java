/*
 * Public-field parameter object for "hmbindterminalapplyhandler". Because the fields are public,
 * callers can read or change them after construction, unlike the private-field request classes
 * alongside it.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class BindTerminalApplyParams extends BaseParams{
    public String cmd = "hmbindterminalapplyhandler";
    public String userid;
    public String userkey;
    public String cid;
    public String relation;

    public BindTerminalApplyParams(String userid, String userkey, String cid, String relation) {
        this.userid = userid;
        this.userkey = userkey;
        this.cid = cid;
        this.relation = relation;
    }
}
