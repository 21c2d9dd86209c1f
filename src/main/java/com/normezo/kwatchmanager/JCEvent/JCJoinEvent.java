/*
 * Reports a conference join attempt as a result flag, an integer reason and the channel id, tagged
 * CONFERENCE_JOIN.
 */
package com.normezo.kwatchmanager.JCEvent;

public class JCJoinEvent extends JCEvent {
    public boolean result;
    public int reason;
    public String channelId;

    public JCJoinEvent(boolean result, int reason, String channelId) {
        super(JCEvent.EventType.CONFERENCE_JOIN);
        this.result = result;
        this.reason = reason;
        this.channelId = channelId;
    }
}
