/*
 * Parameters for the hmimusersendossfilehandler command: the sender's userid and userkey, a
 * category, file type, time string, target terminalid and a body, all stored unchanged as strings.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class SendIMMsgParams extends BaseParams {
    private String cmd = "hmimusersendossfilehandler";
    private String userid;
    private String userkey;
    private String category;
    private String filetype;
    private String datetime;
    private String terminalid;
    private String body;

    /**
     * terminalid comes after datetime here rather than beside the user fields, so callers must
     * match this exact sequence of seven strings.
     */
    public SendIMMsgParams(String userid,String userkey,String category,String filetype,
                           String datetime,String terminalid,String body){
        this.userid = userid;
        this.userkey = userkey;
        this.category = category;
        this.filetype = filetype;
        this.datetime = datetime;
        this.terminalid = terminalid;
        this.body = body;
    }
}
