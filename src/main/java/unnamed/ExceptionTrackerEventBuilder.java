/*
 * Turns a throwable and a tag into a "caught_exception" TrackerEvent. The printed stack trace is
 * added to the extras under "stackTrace", and those extras become the event's multi-value payload.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionTrackerEventBuilder extends TrackerEventBuilder<ExceptionTrackerEventBuilder> {
    public Throwable throwable;

    public String tag;

    @NonNull
    @Override
    public TrackerEvent createEvent() {
        // With no throwable the stackTrace extra is still added, as an empty string.
        String stackString = "";
        if (throwable != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            throwable.printStackTrace(printWriter);
            // The writer was made without auto-flush, so it is flushed before its text is read.
            printWriter.flush();

            stackString = stringWriter.toString();
        }

        this.addExtra("stackTrace", stackString);
        TrackerEvent event = new TrackerEvent();
        event.eventId = "caught_exception";
        event.type = "ex";
        event.stringValue = tag;
        event.multipleValue = extras;
        return event;
    }
}
