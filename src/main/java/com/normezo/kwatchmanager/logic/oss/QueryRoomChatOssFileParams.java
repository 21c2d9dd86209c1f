/*
 * Parameters for fetching one stored file address in a given room, sending a fixed command and
 * channel along with the user id, key and room id.
 */
package com.normezo.kwatchmanager.logic.oss;

/**
 * 查询该用户所在room 存储的一条oss地址的参数
 */
public class QueryRoomChatOssFileParams {

    private String cmd = "roomqueryossfileinfohandler";
    private String userid;
    private String userkey;
    private String roomid;
    private String channel = "星河";

    public QueryRoomChatOssFileParams(String userid, String userkey, String roomid){
        this.userid = userid;
        this.userkey = userkey;
        this.roomid = roomid;
    }
}
