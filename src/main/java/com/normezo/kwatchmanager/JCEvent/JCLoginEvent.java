/*
 * Reports a login outcome as a result flag and integer reason, tagged LOGIN.
 */
package com.normezo.kwatchmanager.JCEvent;

public class JCLoginEvent extends JCEvent {
    public boolean result;
    public  int reason;

    public JCLoginEvent(boolean result, int reason) {
        super(EventType.LOGIN);
        this.result = result;
        this.reason = reason;
    }
}
