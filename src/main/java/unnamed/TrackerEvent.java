package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

/**
 * Model representing an event/a data item.
 */
public final class TrackerEvent extends AnalyticsItem {

    /**
     * contextId The context the event belongs to.
     */
    public String contextId;

    /**
     * eventId The unique identifier of the event.
     */
    public String eventId;

    /**
     * timestamp The timestamp when the event occurred.
     */
    public Long timestamp;

    /**
     * timezone The timezone of the event timestamp.
     */
    public String timezone;

    /**
     * type The type of category the event belongs to.
     */
    public String type;
    
    /**
     * numberValue The numerical value (if any) of the event.
     */
    public Float numberValue;

    /**
     * stringValue The string representation (if any) of the event.
     */
    public String stringValue;

    /**
     * multipleValue The multiple value (if any) of the event.
     */
    public Map<String, String> multipleValue;

    /**
     * @return description of the object.
     */
    public final String buildDescription() {
        // A shorter form than toString: numberValue, stringValue and multipleValue are left out.
        StringBuilder sb = TextHelpers.newStringBuilder("Event{eventId='");
        TextHelpers.appendThree(sb, this.eventId, "'", ", timestamp=");
        sb.append(this.timestamp);
        sb.append(", timezone='");
        TextHelpers.appendThree(sb, this.timezone, "'", ", type='");
        TextHelpers.appendThree(sb, this.type, "'", ", contextId='");
        return TextHelpers.appendThreeStrings(sb, this.contextId, "'", "}");
    }

    /**
     * Two events are equal when their event id and timestamp match.
     * @param other Object to compare this one with.
     * @return true if the two objects are equal
     */
    @Override
    public boolean equals(Object other) {
        // Starts as equal and flips to false on any mismatch of eventId or timestamp.
        boolean isSame = true;
        if (this == other) {
            return true;
        }
        if (other instanceof TrackerEvent) {
            TrackerEvent otherEvent = (TrackerEvent) other;
            // Only eventId and timestamp decide equality. Two events with different values, type
            // or context are still equal.
            if (!Intrinsics.areEqual(this.eventId, otherEvent.eventId)
                || !Intrinsics.areEqual(this.timestamp, otherEvent.timestamp)) {
                isSame = false;
            }

            return isSame;
        }
        
        return false;
    }

    /**
     * @return string representation of the object.
     */
    @Override
    public String toString() {
        StringBuilder sb = TextHelpers.newStringBuilder("Event{eventId='");
        TextHelpers.appendThree(sb, this.eventId, "'", ", timestamp=");
        sb.append(this.timestamp);
        sb.append(", timezone='");
        TextHelpers.appendThree(sb, this.timezone, "'", ", type='");
        TextHelpers.appendThree(sb, this.type, "'", ", numberValue=");
        sb.append(this.numberValue);
        sb.append(", stringValue='");
        TextHelpers.appendThree(sb, this.stringValue, "'", ", multipleValue=");
        return TextHelpers.appendThreeStrings(sb.append(this.multipleValue).append(", contextId='"), this.contextId, "'", "}");
    }
}
