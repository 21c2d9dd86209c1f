package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Builds the tracker item of an event that carries a number.
 */
public class CalculationEventBuilder2 extends EventBuilder2<CalculationEventBuilder2> {
    public long value;

    public CalculationEventBuilder2 withParams(Map<String, String> params) {
        return addExtras(params);
    }

    @NonNull
    @Override
    public Event2 createEvent() {
        Event2 event = new Event2();
        event.eventId = eventName;
        event.type = "calc";
        event.numberValue = (float) value;
        event.multipleValue = extras;
        return event;
    }
}
