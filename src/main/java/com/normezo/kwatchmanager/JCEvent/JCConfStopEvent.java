/*
 * Reports a conference stop as a result flag and integer reason, tagged CONFERENCE_STOP.
 */
package com.normezo.kwatchmanager.JCEvent;

public class JCConfStopEvent extends JCEvent {
    public boolean result;
    public int reason;

    public JCConfStopEvent(boolean result, int reason) {
        super(JCEvent.EventType.CONFERENCE_STOP);
        this.result = result;
        this.reason = reason;
    }
}
