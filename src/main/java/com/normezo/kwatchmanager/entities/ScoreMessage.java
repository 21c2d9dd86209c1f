/*
 * Carries a task id or a room id, with a message type and a toast flag.
 */
package com.normezo.kwatchmanager.entities;

public class ScoreMessage {

    public int taskID;
    public int messageType;
    public String roomID;

    /**
     * messageType is fixed at 1, and roomID stays null.
     */
    public ScoreMessage(int taskID) {
        this.taskID = taskID;
        messageType = 1;
    }

    public ScoreMessage(String roomID, int messageType) {
        this.roomID = roomID;
        this.messageType = messageType;
    }

    /**
     * Only the three-argument constructor sets it to false.
     */
    public boolean showToast = true;

    public ScoreMessage(int taskID, boolean showToast) {
        this.taskID = taskID;
        messageType = 1;
        this.showToast = showToast;
    }

}
