/*
 * Parameters for reporting an uploaded file address to the server, with a fixed command, channel,
 * socket type, upto and category "1"; the constructor supplies the rest.
 */
package com.normezo.kwatchmanager.logic.oss;

public class SendOssMessageParams {

    //上传oss地址到服务器的命令
    public String cmd = "ossfileuphandler";
    public String channel = "星河";
    public String sockettype = "1";
    public String upto = "2";
    public String category = "1";
    public String filetype;
    public String send;
    public String userkey;
    public String datetime;
    public String body;
    /**
     * Unlike in the query parameters, the caller chooses the recipient here instead of it being
     * fixed to "all".
     */
    public String accept;

    public SendOssMessageParams(String filetype, String send, String userkey, String datetime, String body, String accept) {
        this.filetype = filetype;
        this.send = send;
        this.userkey = userkey;
        this.datetime = datetime;
        this.body = body;
        this.accept = accept;
    }
}
