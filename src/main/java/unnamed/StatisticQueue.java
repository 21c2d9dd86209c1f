/*
 * A MySafeList of Task items, constructed with its flag set to false.
 */
package unnamed;

public final class StatisticQueue extends MySafeList<Task> {
    public StatisticQueue() {
        super(false);
    }
}
