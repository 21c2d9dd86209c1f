/*
 * Response shape listing room chat file messages, each with file type, body, upload time, sender
 * details, room id, a long message id and an owner flag.
 */
package com.normezo.kwatchmanager.logic.oss;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class ChatFirstRoomOssMessageResult extends BasicResult {

    public List<ChatRoomOssfileupMessage> result;

    public class ChatRoomOssfileupMessage {

        public int filetype;

        public String body;

        public String uptime;

        public String joinuserid;

        public String joinusername;

        public String joinuserimageurl;

        public int roomid;

        public long messageid;

        public int isowner;
    }
}
