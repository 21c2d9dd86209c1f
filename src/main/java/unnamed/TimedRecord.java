/*
 * BaseRecord subclass that adds a mutable long timestamp field.
 */
package unnamed;

public class TimedRecord extends BaseRecord {
    public long timestamp;
}
