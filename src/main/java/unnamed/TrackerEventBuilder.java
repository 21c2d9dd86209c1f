/*
 * Fluent base for analytics events: subclasses supply createEvent, callers chain extras, and build
 * stamps the event with the current time and a time-zone string.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public abstract class TrackerEventBuilder<T extends TrackerEventBuilder<T>> {

    public String eventName;
    public Map<String, String> extras = new HashMap<>();

    @NonNull
    public abstract TrackerEvent createEvent();

    /**
     * A null name is logged and ignored, while a null value is stored as given.
     */
    public T addExtra(String name, String value) {
        if (name != null) {
            this.extras.put(name, value);
        } else {
            AnalyticsSdkLog.getInstance().error(TextHelpers.newStringBuilder("HmStat-").append(getClass().getSimpleName()).toString(), "EventBuilder.addExtra() called with a null paramName.");
        }
        return (T) this;
    }

    /**
     * Entries overwrite existing extras of the same name; a null or empty map changes nothing.
     */
    public T addExtras(Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            extras.putAll(map);
        }
        return (T) this;
    }

    @NonNull
    public AnalyticsItem build() {
        TrackerEvent event = this.createEvent();
        event.timestamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int offsetMillis = calendar.get(Calendar.ZONE_OFFSET);
        int dstMillis = calendar.get(Calendar.DST_OFFSET);
        // Example: UTC+5:30 gives 330 minutes, 5*4 + 30/15 = 22, so "22,0" outside DST; UTC−3
        // gives 180 minutes, 12, then −12.
        int offsetMinutes = offsetMillis / 1000 / 60;
        int sign = offsetMinutes < 0 ? -1 : 1;
        int absMinutes = Math.abs(offsetMinutes);
        // offset in quarter hours, followed by the DST offset in milliseconds
        event.timezone = (absMinutes / 60 * 4 + absMinutes % 60 / 15) * sign + "," + dstMillis;
        return event;
    }


}
