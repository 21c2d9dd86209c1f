/*
 * Wraps one log string in an event tagged JCLOG.
 */
package com.normezo.kwatchmanager.JCEvent;

public class JCLogEvent extends JCEvent {
    public String log;

    public JCLogEvent(String log) {
        super(JCEvent.EventType.JCLOG);
        this.log = log;
    }
}
