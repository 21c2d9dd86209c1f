package com.normezo.kwatchmanager.base;

/**
 * An event on the bus that carries a watch id, a number or a text with it.
 */
public class MessageEvent {
    public Event event;
    public String terminalid;
    public int intMessage;
    public String string;

    public MessageEvent(Event event, String terminalid) {
        this.event = event;
        this.terminalid = terminalid;
    }

    public MessageEvent(Event event, int intMessage) {
        this.event = event;
        this.intMessage = intMessage;
    }

    public MessageEvent(Event event, int intMessage, String terminalid) {
        this.event = event;
        this.intMessage = intMessage;
        this.terminalid = terminalid;
    }

    public void setString(String string) {
        this.string = string;
    }
}
