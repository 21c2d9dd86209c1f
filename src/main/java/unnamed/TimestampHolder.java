/*
 * Mutable holder for a long timestamp, which is zero when built without an argument.
 */
package unnamed;

public class TimestampHolder {
    public long timestamp;

    public TimestampHolder() {
    }

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
