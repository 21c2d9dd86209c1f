package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Builds the tracker item of an event that carries a number.
 */
public class CalculationTrackerEventBuilder extends TrackerEventBuilder<CalculationTrackerEventBuilder> {
    public long value;

    public CalculationTrackerEventBuilder withParams(Map<String, String> params) {
        return addExtras(params);
    }

    @NonNull
    @Override
    public TrackerEvent createEvent() {
        TrackerEvent event = new TrackerEvent();
        event.eventId = eventName;
        event.type = "calc";
        event.numberValue = (float) value;
        event.multipleValue = extras;
        return event;
    }
}
