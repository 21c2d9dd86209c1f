package com.normezo.kwatchmanager.entities;

/**
 * One row of the CHAT_MESSAGE table (see ChatMessageDao).
 */
public class ChatMessage {
    private Long _id;
    private int status;
    private boolean isRead;
    private String from;
    private String to;
    private String time;
    private String content;
    private int extraInfo;
    private int type;
    private boolean isProcessed;

    public ChatMessage() {
    }

    public ChatMessage(Long _id, int status, boolean isRead, String from, String to, String time, String content, int extraInfo, int type, boolean isProcessed) {
        this._id = _id;
        this.status = status;
        this.isRead = isRead;
        this.from = from;
        this.to = to;
        this.time = time;
        this.content = content;
        this.extraInfo = extraInfo;
        this.type = type;
        this.isProcessed = isProcessed;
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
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
}
