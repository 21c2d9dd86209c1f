/*
 * Groups messages of any type under one time value in milliseconds, creating the list lazily, so
 * getMsgList and addMsg never see or return a null list.
 */
package com.normezo.kwatchmanager.entities;

import java.util.ArrayList;
import java.util.List;

public class DayMessage {

    private long timeMil = 0;
    private List<Object> msgList = null;

    public DayMessage(long timeMil) {
        this.timeMil = timeMil;
    }

    /**
     * Stores the given list itself, so later addMsg calls also add to the caller's list; a null
     * list is replaced on first use.
     */
    public DayMessage(long timeMil, List<Object> msgList) {
        this.timeMil = timeMil;
        this.msgList = msgList;
    }

    public void addMsg(Object msg) {
        if (msgList == null) {
            msgList = new ArrayList<Object>();
        }
        msgList.add(msg);
    }

    public List<Object> getMsgList() {
        if (msgList == null) {
            msgList = new ArrayList<Object>();
        }
        return msgList;
    }

    public long getTimeMil() {
        return timeMil;
    }

}
