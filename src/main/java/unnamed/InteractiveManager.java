package unnamed;

/**
 * The chart's touch state: what the user may do, the view offset and zoom, and the current point.
 */
public class InteractiveManager {

    /** Told when a drag or fling has come to rest. */
    public interface ScrollStopListener {
        void onScrollStopped();
    }

    public ScrollStopListener scrollStopListener;
    public boolean enableTouch = true;
    public boolean enablePan = true;
    public boolean enableScale;
    public boolean enableAutoAdjust;
    public boolean anchorCenter;
    public boolean multiTouch;
    public boolean scrolling;
    /** True while a pinch is under way. */
    public boolean scaling;
    public float scaleFactorX = 1f;
    /** The y zoom that onScrollStopped animates towards the visible maximum. */
    public float maxValuePor = 1f;
    public float currentViewOffsetX;
    public float touchX = Float.NaN;
    public float touchY = Float.NaN;
    public float touchOriginX = Float.NaN;
    public ChartPosition currentHitPoint = ChartPosition.NONE;

    public ChartPosition getCurrentHitPoint() {
        return currentHitPoint;
    }
}
