/*
 * Supplies an int count and a long timestamp through two getters.
 */
package unnamed;

public interface TimestampSource {
    int getCount();

    long getTimestamp();
}
