/*
 * Wraps a message channel item in an event tagged MESSAGE, together with the boolean send flag the
 * caller passes.
 */
package com.normezo.kwatchmanager.JCEvent;

import com.zenrimex.cloud.JCMessageChannelItem;

public class JCMessageEvent extends JCEvent {
    public boolean send;
    public JCMessageChannelItem item;

    public JCMessageEvent(boolean send, JCMessageChannelItem item) {
        super(EventType.MESSAGE);
        this.send = send;
        this.item = item;
    }
}
