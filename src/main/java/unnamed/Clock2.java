/*
 * An abstract time source with a millisecond clock and a nanosecond reading.
 */
package unnamed;

public abstract class Clock2 {
    public abstract long currentMillis();

    public abstract long nanoTime();
}
