package unnamed;

import de.greenrobot.event.EventBus;

/**
 * The default EventBus (version 2, onEvent* subscribers) under both names the code asks for it by.
 */
public final class EventBus2 {
    private EventBus2() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
