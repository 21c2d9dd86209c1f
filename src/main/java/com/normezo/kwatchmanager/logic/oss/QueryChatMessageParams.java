/*
 * Parameters for querying chat file messages. The command, channel, socket type, upto, category
 * "2" and accept "all" are fixed, while the constructor fills in the message type, sender, key,
 * time, body, bucket and terminal.
 */
package com.normezo.kwatchmanager.logic.oss;

/**
 * 查询oss聊天消息的参数
 */

public class QueryChatMessageParams {

    public String cmd = "queryossfileuphandler";
    public String channel = "星河";
    public String sockettype = "1";
    public String upto = "2";
    public String category = "2";
    public String filetype;//消息类型
    public String send;
    /**
     * Stays "all" because the constructor never sets it.
     */
    public String accept = "all";
    public String userkey;
    public String datetime;
    public String body;//消息内容
    public String bucketName;
    public String terminalid;

    public QueryChatMessageParams(String filetype, String send, String userkey, String datetime, String body, String bucketName, String terminalid) {
        this.filetype = filetype;
        this.send = send;
        this.userkey = userkey;
        this.datetime = datetime;
        this.body = body;
        this.bucketName = bucketName;
        this.terminalid = terminalid;
    }

}
