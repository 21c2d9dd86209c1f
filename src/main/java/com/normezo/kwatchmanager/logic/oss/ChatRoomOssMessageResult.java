/*
 * Response shape listing room chat file messages with file type, body, upload time, sender
 * details, room id and an owner flag, but no message id.
 */
package com.normezo.kwatchmanager.logic.oss;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class ChatRoomOssMessageResult extends BasicResult {

    public List<ChatRoomOssfileupMessage> result;

    public class ChatRoomOssfileupMessage {

        public int filetype;

        public String body;

        public String uptime;

        public String joinuserid;

        public String joinusername;

        public String joinuserimageurl;

        public int roomid;

        public int isowner;

    }
}
