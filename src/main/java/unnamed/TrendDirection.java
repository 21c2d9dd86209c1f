/*
 * A three-way trend: an increase, a decrease, or holding steady.
 */
package unnamed;

public enum TrendDirection {

    INCREASED,
    DECREASED,
    HOLD;

    TrendDirection() {
    }
}
