/*
 * Lazily supplies corner radii for a chart mode. The mode's ordinal is mapped through
 * calendarModeMap, and only a mapped value of 1 yields an eight-entry array, with 25 in the first
 * four slots and 0 in the last four. Every other mode yields null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Objects;

public final class CornerRadiusProvider extends Lambda<float[]> implements Function0<float[]> {
    public final ChartRepository this$0;
    public final CalendarMode freq;

    public CornerRadiusProvider(ChartRepository absHealthChartView, CalendarMode mode) {
        super(0);
        this.this$0 = absHealthChartView;
        this.freq = mode;
    }

    @Override
    public final float[] invoke() {
        Objects.requireNonNull(this.this$0);
        int mode = ModeSwitchMaps.calendarModeMap[this.freq.ordinal()];
        float[] ret = null;
        if (mode == 1) {
             ret = new float[]{ 25.0f, 25.0f, 25.0f, 25.0f, 0.0f, 0.0f, 0.0f, 0.0f };
        }
        return ret;
    }


}
