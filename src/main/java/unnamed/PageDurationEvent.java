/*
 * Builds a PageDuration tracker event of type inn carrying the duration as a float and the
 * builder's extras.
 */
package unnamed;

import androidx.annotation.NonNull;

public class PageDurationEvent extends TrackerEventBuilder<PageDurationEvent> {
    public Long duration;

    @Override
    @NonNull
    public TrackerEvent createEvent() {
        TrackerEvent event = new TrackerEvent();
        event.eventId = "PageDuration";
        event.type = "inn";
        // A null duration leaves numberValue null.
        event.numberValue = this.duration != null ? Float.valueOf(this.duration.floatValue()) : null;
        event.multipleValue = this.extras;
        return event;
    }
}
