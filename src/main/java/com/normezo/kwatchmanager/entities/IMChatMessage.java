package com.normezo.kwatchmanager.entities;

import android.net.Uri;
import android.widget.ImageView;

/**
 * One row of the IMCHAT_MESSAGE table (see IMChatMessageDao).
 */
public class IMChatMessage {
    private Long _id;
    private int status;
    private boolean isRead;
    private String category;
    private String filetype;
    private String datetime;
    private String userid;
    private String terminalid;
    private String body;
    private String sender;
    private long time;
    private String content;
    private int extraInfo;
    private int ossfileid;
    private int sockettype;
    private boolean isProcessed;

    // Shown with the message in the chat list; not stored.
    public Uri icon;
    public String icon_url;
    public String name;
    public boolean isLeft;
    public boolean isCurrentData;
    public ImageView play_image;
    public String simpleDateTime;

    public IMChatMessage() {
    }

    public IMChatMessage(Long _id, int status, boolean isRead, String category, String filetype, String datetime, String userid, String terminalid, String body, String sender, long time, String content, int extraInfo, int ossfileid, int sockettype, boolean isProcessed) {
        this._id = _id;
        this.status = status;
        this.isRead = isRead;
        this.category = category;
        this.filetype = filetype;
        this.datetime = datetime;
        this.userid = userid;
        this.terminalid = terminalid;
        this.body = body;
        this.sender = sender;
        this.time = time;
        this.content = content;
        this.extraInfo = extraInfo;
        this.ossfileid = ossfileid;
        this.sockettype = sockettype;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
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

    public int getOssfileid() {
        return ossfileid;
    }

    public void setOssfileid(int ossfileid) {
        this.ossfileid = ossfileid;
    }

    public int getSockettype() {
        return sockettype;
    }

    public void setSockettype(int sockettype) {
        this.sockettype = sockettype;
    }

    public boolean getIsProcessed() {
        return isProcessed;
    }

    public void setIsProcessed(boolean isProcessed) {
        this.isProcessed = isProcessed;
    }
}
