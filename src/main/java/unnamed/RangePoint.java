package unnamed;

import kotlin.Pair;

/**
 * One period's heart-rate range (min, max) at the start time of its day or month, before it
 * becomes a chart bar.
 */
public final class RangePoint {
    public final Pair<Float, Float> range;
    public final long time;

    public RangePoint(Pair<Float, Float> range, long time) {
        this.range = range;
        this.time = time;
    }
}
