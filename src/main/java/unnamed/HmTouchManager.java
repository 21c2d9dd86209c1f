package unnamed;

import android.animation.ValueAnimator;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.normezo.chart.chart.HMChart;

/**
 * The chart's gesture state: last touch, fling scroller, velocity, pinch zoom and the snap
 * animation, and the view offset it moves.
 */
public class HmTouchManager {
    public final HMChart chart;
    public HmTouchListener hmTouchListener;
    public ScrollListener scrollListener;
    public final Scroller scroller;
    public VelocityTracker velocityTracker;
    public final ScaleGestureDetector scaleDetector;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public int downX;
    public long downTime;
    public int lastTouchX;
    public int lastTouchY;
    public int lastHitIndex = -1;
    public int lastScrollX;
    public boolean scrollStopHandled = true;
    public ValueAnimator adjustAnimator;
    /** Set to make a running snap animation stop moving the view. */
    public boolean adjustAnimatorCancel;
    /** The scales a pinch snaps to, largest first, the view offset of each, and the pinch's unsnapped scale. */
    public float[] zoomSteps;
    public float[] zoomPositions;
    public float currentScale = 1f;

    public HmTouchManager(HMChart chart) {
        this.chart = chart;
        this.scroller = new Scroller(chart.getContext());
        ViewConfiguration configuration = ViewConfiguration.get(chart.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.scaleDetector = new ScaleGestureDetector(chart.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        chart.setScaleFactorX(chart.getInteractiveManager().scaleFactorX * detector.getScaleFactor());
                        return true;
                    }
                });
    }

    /**
     * Moves the view to an offset; with clamp, kept to where the first and last index stay
     * inside the draw area (half the draw width further when the chart centres its anchor).
     */
    public void setViewOffset(float offset, boolean clamp) {
        InteractiveManager interactive = chart.getInteractiveManager();
        if (clamp) {
            HmDataCacheCenter cache = chart.getHmDataCacheCenter();
            DrawAreaManager area = chart.getDrawAreaManager();
            float scale = interactive.scaleFactorX;
            float low = Math.min(cache.startX, cache.endX) * scale - area.getDrawAreaLeft();
            float high = Math.max(cache.startX, cache.endX) * scale - area.getDrawAreaRight();
            if (interactive.anchorCenter) {
                float half = (area.getDrawAreaRight() - area.getDrawAreaLeft()) / 2f;
                low -= half;
                high += half;
            }
            offset = Math.max(low, Math.min(Math.max(low, high), offset));
        }
        interactive.currentViewOffsetX = offset;
    }

    /** Stops the snap animation. */
    public void cancelAnimator() {
        if (adjustAnimator != null) {
            adjustAnimatorCancel = true;
            adjustAnimator.cancel();
        }
    }

    public boolean isTouchInRange(float min, float max) {
        float x = chart.getInteractiveManager().touchX;
        return x >= min && x <= max;
    }

    /** The view x of an index at the current zoom and offset. */
    public float getIndexOffsetX(int index) {
        InteractiveManager interactive = chart.getInteractiveManager();
        return chart.getHmDataCacheCenter().getIndexX(index) * interactive.scaleFactorX - interactive.currentViewOffsetX;
    }
}
