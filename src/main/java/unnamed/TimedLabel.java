/*
 * Holds a timestamp and a label as mutable fields; marked deprecated.
 */
package unnamed;

@Deprecated
public class TimedLabel {
    public long timestamp;
    public String label;

    public TimedLabel() {

    }

    public TimedLabel(long timestamp, String label) {
        this.timestamp = timestamp;
        this.label = label;
    }
}
