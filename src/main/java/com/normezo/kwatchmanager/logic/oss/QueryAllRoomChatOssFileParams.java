/*
 * Parameters for listing every stored file address across the user's rooms, with a fixed command
 * and channel plus the user id and key.
 */
package com.normezo.kwatchmanager.logic.oss;

/**
 * 查询该用户所在room 存储的所有oss地址的参数
 */
public class QueryAllRoomChatOssFileParams {

    private String cmd = "roomqueryallossfileinfohandler";
    private String userid;
    private String userkey;
    private String channel = "星河";

    public QueryAllRoomChatOssFileParams(String userid, String userkey){
        this.userid = userid;
        this.userkey = userkey;
    }
}
