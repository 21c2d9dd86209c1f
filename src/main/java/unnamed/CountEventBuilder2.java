package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Builder class for {@link Event2} for count event.
 */
public class CountEventBuilder2 extends EventBuilder2 {

    public String groupName;

    /**
     * Same as addExtras, but the return type lets chained calls keep this builder's type.
     */
    public CountEventBuilder2 withParams(Map<String, String> params) {
        super.addExtras(params);
        return this;
    }

    @Override
    public EventBuilder2 addExtra(String key, String value) {
        super.addExtra(key, value);
        return this;
    }

    @Override
    public EventBuilder2 addExtras(Map params) {
        super.addExtras(params);
        return this;
    }

    /**
     * The event gets the extras map reference itself rather than a copy. Type "cnt" marks a count
     * event.
     */
    @NonNull
    @Override
    public Event2 createEvent() {
        Event2 event = new Event2();
        event.eventId = eventName;
        event.type = "cnt";
        event.stringValue = groupName;
        event.multipleValue = extras;
        return event;
    }
}
