/*
 * Carries a message received during a call, its type and content strings plus the call item it
 * arrived on, tagged CALL_MESSAGE_RECEIVED.
 */
package com.normezo.kwatchmanager.JCEvent;

import com.zenrimex.cloud.JCCallItem;

public class JCCallMessageEvent extends JCEvent {
    public String type;
    public String content;
    public JCCallItem callItem;

    public JCCallMessageEvent(String type, String content, JCCallItem callItem) {
        super(JCEvent.EventType.CALL_MESSAGE_RECEIVED);
        this.type = type;
        this.content = content;
        this.callItem = callItem;
    }
}
