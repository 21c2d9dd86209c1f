/*
 * Builds a count-type TrackerEvent. Parameters collect in the inherited extras, and createEvent
 * copies the event name, groupName and extras into a new event typed "cnt".
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Builder class for {@link TrackerEvent} for count event.
 */
public class CountTrackerEventBuilder extends TrackerEventBuilder {

    public String groupName;

    /**
     * Unlike the overrides below, this returns the subclass type, so groupName stays reachable in
     * a chain.
     */
    public CountTrackerEventBuilder withParams(Map<String, String> params) {
        super.addExtras(params);
        return this;
    }

    @Override
    public TrackerEventBuilder addExtra(String key, String value) {
        super.addExtra(key, value);
        return this;
    }

    @Override
    public TrackerEventBuilder addExtras(Map params) {
        super.addExtras(params);
        return this;
    }

    @NonNull
    @Override
    public TrackerEvent createEvent() {
        TrackerEvent event = new TrackerEvent();
        event.eventId = eventName;
        event.type = "cnt";
        event.stringValue = groupName;
        // The extras map is assigned by reference, so later additions through this builder show up
        // in an event already created.
        event.multipleValue = extras;
        return event;
    }
}
