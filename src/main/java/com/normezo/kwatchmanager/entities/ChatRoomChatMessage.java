package com.normezo.kwatchmanager.entities;

/**
 * One row of the CHAT_ROOM_CHAT_MESSAGE table (see ChatRoomChatMessageDao).
 */
public class ChatRoomChatMessage {
    private Long _id;
    private int status;
    private boolean isRead;
    private String userid;
    private String terminalid;
    private String sender;
    private String time;
    private String content;
    private int extraInfo;
    private int type;
    private boolean isProcessed;
    private String roomid;
    private String name;
    private String icon;
    private String thumbnailContent;
    private boolean isowner;

    public ChatRoomChatMessage() {
    }

    public ChatRoomChatMessage(Long _id, int status, boolean isRead, String userid, String terminalid, String sender, String time, String content, int extraInfo, int type, boolean isProcessed, String roomid, String name, String icon, String thumbnailContent, boolean isowner) {
        this._id = _id;
        this.status = status;
        this.isRead = isRead;
        this.userid = userid;
        this.terminalid = terminalid;
        this.sender = sender;
        this.time = time;
        this.content = content;
        this.extraInfo = extraInfo;
        this.type = type;
        this.isProcessed = isProcessed;
        this.roomid = roomid;
        this.name = name;
        this.icon = icon;
        this.thumbnailContent = thumbnailContent;
        this.isowner = isowner;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTerminalid() {
        return terminalid;
    }

    public void setTerminalid(String terminalid) {
        this.terminalid = terminalid;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(int extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getIsProcessed() {
        return isProcessed;
    }

    public void setIsProcessed(boolean isProcessed) {
        this.isProcessed = isProcessed;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getThumbnailContent() {
        return thumbnailContent;
    }

    public void setThumbnailContent(String thumbnailContent) {
        this.thumbnailContent = thumbnailContent;
    }

    public boolean getIsowner() {
        return isowner;
    }

    public void setIsowner(boolean isowner) {
        this.isowner = isowner;
    }
}
