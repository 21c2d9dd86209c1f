package unnamed;

import androidx.annotation.NonNull;

public class PageDurationEvent extends EventBuilder2<PageDurationEvent> {
    public Long duration;

    @Override
    @NonNull
    public Event2 createEvent() {
        Event2 event = new Event2();
        event.eventId = "PageDuration";
        event.type = "inn";
        // A null duration leaves numberValue null. Converting a Long to float loses exactness
        // above 2^24 (16777216).
        event.numberValue = this.duration != null ? Float.valueOf(this.duration.floatValue()) : null;
        event.multipleValue = this.extras;
        return event;
    }
}
