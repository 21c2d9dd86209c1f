package com.normezo.kwatchmanager.JCEvent;

/**
 * An event of the video-call engine, posted on the event bus; its type tells what happened.
 */
public class JCEvent {
    public enum EventType {
        LOGIN,
        CALL_UI,
        CALL_UPDATE,
        CALL_REMOVE,
        CALL_MESSAGE_RECEIVED,
        CONFERENCE_JOIN,
        CONFERENCE_STOP,
        ACCOUNT_QUERY_USER_STATUS,
        MESSAGE,
        STORAGE,
        JCLOG
    }

    private final EventType eventType;

    public JCEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
