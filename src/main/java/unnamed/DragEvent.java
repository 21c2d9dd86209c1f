package unnamed;

import kotlin.jvm.functions.Function0;

/** Chart touch and cache log message, built only when verbose logging is on. */
public final class DragEvent implements Function0<String> {
    public final HmTouchManager touch;
    public final float deltaX;
    public final int x;

    public DragEvent(HmTouchManager touch, float deltaX, int x) {
        this.touch = touch;
        this.deltaX = deltaX;
        this.x = x;
    }

    @Override
    public String invoke() {
        return "drag " + deltaX + " to " + x + " offset " + touch.chart.getInteractiveManager().currentViewOffsetX;
    }
}
