/*
 * Draws a scrollable chart from the series, state and style a ViewHost supplies, and turns touch
 * into panning, flinging, point selection and snapping to an index. setChartProvider stores the
 * provider's data, then refershData builds the x and y scales in HmDataCacheCenter, moves the view
 * offset to the provider's primary position, and rebuilds the renderer map and config list that
 * onDraw sorts and dispatches by type. onTouchEvent pans through HmTouchManager.setViewOffset or
 * selects hit points; a fast release starts a Scroller fling that computeScroll advances frame by
 * frame, then calls onScrollStopped once. onScrollStopped rescales the value axis to the visible
 * range and animates the offset onto the nearest index midpoint. Offset, scale factor, flags and
 * the current hit point are shared through InteractiveManager.
 */
package com.normezo.chart.chart;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.Collections;

import unnamed.AnimEndListener;
import unnamed.AreaStyleModel;
import unnamed.AxisOverlayRenderer;
import unnamed.AxisRenderer;
import unnamed.BaseShapeConfig;
import unnamed.CacheBoundsLog;
import unnamed.CacheRefreshLog;
import unnamed.CacheXAxisLog;
import unnamed.CacheYAxisLog;
import unnamed.ChartBounds;
import unnamed.ChartSeries;
import unnamed.ChartDataManager;
import unnamed.FloatSumEntry;
import unnamed.ChartPosition;
import unnamed.ChartPaints;
import unnamed.BarChartRenderer;
import unnamed.CoroutineUtils;
import unnamed.DestinationEvent;
import unnamed.DragEvent;
import unnamed.DrawAreaManager;
import unnamed.EmptyStateRenderer;
import unnamed.ExtraConfig;
import unnamed.FlingDistanceEvent;
import unnamed.FlingEndEvent;
import unnamed.FlingPrepareEvent;
import unnamed.FlingStartEvent;
import unnamed.FlingStoppedEvent;
import unnamed.GridRenderer;
import unnamed.HighlightRenderer;
import unnamed.HitChangeEvent;
import unnamed.HitEvent;
import unnamed.HmDataCacheCenter;
import unnamed.HmTouchListener;
import unnamed.HmTouchManager;
import unnamed.IndexRange;
import unnamed.InteractiveManager;
import unnamed.LineChartRenderer;
import unnamed.LineChartStyle;
import unnamed.LinearScale;
import unnamed.LogKt;
import unnamed.MarkRenderer;
import unnamed.MoveActionLogMessage;
import unnamed.OffsetLogger;
import unnamed.PointStyle;
import unnamed.RtlAxisMapper;
import unnamed.ScatterRenderer;
import unnamed.ScrollBeginEvent;
import unnamed.ScrollCancelEvent;
import unnamed.ScrollDeltaEvent;
import unnamed.ScrollEndEvent;
import unnamed.ScrollEvent;
import unnamed.ScrollHitEvent;
import unnamed.ScrollIdleEvent;
import unnamed.ScrollListener;
import unnamed.StageScale;
import unnamed.ScrollStartEvent;
import unnamed.ScrollStopLog;
import unnamed.ScrollStoppedEvent;
import unnamed.SelectPointEvent;
import unnamed.SelectionRenderer;
import unnamed.SliderAnimationListener;
import unnamed.SmoothLineRenderer;
import unnamed.StateHolder;
import unnamed.StyleConfig;
import unnamed.SwipeDeltaEvent;
import unnamed.SwipeEvent;
import unnamed.TaskBuilder;
import unnamed.TextHelpers;
import unnamed.TouchDownEvent;
import unnamed.VelocityEvent;
import unnamed.ViewHost;
import unnamed.ZOrderComparator;

/**
 * Implements ScrollStopListener so that computeScroll can call back onScrollStopped when a fling
 * ends; setChartProvider registers this view as that listener.
 */
public class HMChart extends View implements InteractiveManager.ScrollStopListener {
    public static final String TAG = HMChart.class.getSimpleName();
    /**
     * Null until setChartProvider runs, which is why onSizeChanged checks it before rebuilding.
     */
    public ViewHost chartProvider;

    public ChartDataManager chartDataManager;//chart的数据源
    /**
     * Holds the gesture state used by onTouchEvent and computeScroll: the Scroller, the
     * VelocityTracker, the last touch and scroll positions, and the touch listener.
     */
    public HmTouchManager hmTouchManager;

    public DrawAreaManager drawAreaManager;
    public HmDataCacheCenter hmDataCacheCenter;//缓存manager 管理所有坐标。
    /**
     * Kept here and copied into hmTouchManager by setIScrollListener; the copy here is the one
     * told onScrollEnd when the snap animation ends.
     */
    public ScrollListener scrollListener;
    public InteractiveManager interactiveManager;
    /**
     * Maps renderer type ids to renderers and holds the config items that choose which renderers
     * draw; refershData rebuilds both.
     */
    public TaskBuilder renderGroup;
    public StateHolder renderConfigManager;
    /**
     * Visible index range passed to every renderer in onDraw; both stay -1 until onScrollStopped
     * runs with scaling enabled.
     */
    public int startIndex=-1;
    public int endIndex=-1;

    /**
     * indexAnimator moves the horizontal offset onto an index after a scroll stops; scaleAnimator
     * moves maxValuePor, the vertical factor handed to renderers.
     */
    public ValueAnimator indexAnimator;
    public ValueAnimator scaleAnimator;
    /**
     * The update listeners skip frames while these are true, which lets callers freeze an
     * animation's effect without cancelling it; each is reset to false right before its animator
     * starts.
     */
    public boolean indexAnimatorCancel=false;
    public boolean scaleAnimatorCancel=false;

    public HMChart(Context context) {
        this(context, null);
    }

    public HMChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every manager is built here, before any provider exists; HmTouchManager and
     * HmDataCacheCenter take this view so they can read the other managers through its getters.
     */
    public HMChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//close hardward
        this.renderGroup=new TaskBuilder();
        this.chartDataManager = new ChartDataManager();
        this.hmTouchManager = new HmTouchManager(this);
        this.drawAreaManager = new DrawAreaManager();
        this.hmDataCacheCenter = new HmDataCacheCenter(this);
        this.interactiveManager = new InteractiveManager();
        this.renderConfigManager = new StateHolder();
    }

    /**
     * provide contain renderers
     */
    public void setChartProvider(ViewHost provider) {
        // The primary series must be non-null, since prepare is called on it directly before
        // anything else runs.
        this.chartProvider = provider;
        (chartDataManager.primary = provider.getItem()).prepare();
        // Extra series are optional; when the provider returns null, chartDataManager.items keeps
        // whatever it held before.
        if (chartProvider.getItems() != null) {
            ChartSeries[] items = chartProvider.getItems();
            chartDataManager.items = items;
            for (ChartSeries item : items) {
                item.prepare();
            }
        }
        interactiveManager.scrollStopListener = this;//set scroll stop listener
        // State must be stored before refershData, which reads renderConfigManager.state to
        // register the config items.
        renderConfigManager.state = chartProvider.getState();//store ChartState
        drawAreaManager.style = chartProvider.getStyle();//store ChartStyle
        interactiveManager.currentHitPoint = provider.getPrimaryModel();//store current hint
        // Rebuilding runs on every call, so calling setChartProvider again (as onSizeChanged does)
        // fully resets scales, position and renderers.
        refershData();
    }

    /**
     * init hmDataCacheCenter coordinate manager
     */
    private void refershData() {
        // Rebuilds, in order, the scales and cached pixel positions, the restored scroll position,
        // and the renderer set; the later steps read what the earlier ones produce.
        LogKt.logVerbose(TAG, ()->"refershData...");

        HmDataCacheCenter cacheCenter = this.hmDataCacheCenter;
        cacheCenter.chart.getChartDataManager().getPrimary();
        // count spans startIndex to endIndex inclusive, so valueEnd equals endIndex. For
        // example, startIndex 3 and endIndex 9 give count 7 and valueEnd 9.
        int count = cacheCenter.chart.getChartDataManager().getPrimary().endIndex
                - cacheCenter.chart.getChartDataManager().getPrimary().startIndex + 1;
        // The x bounds map the primary's index range onto the draw area from its left to its right
        // pixel.
        ChartBounds xBounds = new ChartBounds();
        xBounds.valueStart = cacheCenter.chart.getChartDataManager().getPrimary().startIndex;
        xBounds.valueEnd = cacheCenter.chart.getChartDataManager().getPrimary().startIndex + count - 1;
        xBounds.pixelStart = cacheCenter.chart.getDrawAreaManager().getDrawAreaLeft();
        xBounds.pixelEnd = cacheCenter.chart.getDrawAreaManager().getDrawAreaRight();
        ChartBounds yBounds = new ChartBounds();
        ChartSeries primary = cacheCenter.chart.getChartDataManager().getPrimary();
        // A NaN axisMin means no fixed axis minimum, so the lowest data value is used; with
        // axisMin NaN and dataMin 12 the y range starts at 12.
        yBounds.valueStart = Float.isNaN(primary.axisMin) ? primary.dataMin : primary.axisMin;
        yBounds.valueEnd = cacheCenter.chart.getChartDataManager().getPrimary().getAxisMax();
        yBounds.pixelStart = cacheCenter.chart.getDrawAreaManager().getDrawAreaTop();
        // The y pixel span runs from the draw-area top to the view height minus the bottom offset;
        // a height of 600 with a bottom offset of 40 gives 560.
        yBounds.pixelEnd = cacheCenter.chart.getDrawAreaManager().getViewHeight()
                - cacheCenter.chart.getDrawAreaManager().getBottomOffset();
        LogKt.logVerbose("w5", new CacheRefreshLog(cacheCenter));
        LogKt.logVerbose("w5", new CacheBoundsLog(cacheCenter));
        LogKt.logVerbose("w5", new CacheXAxisLog(cacheCenter));
        LogKt.logVerbose("w5", new CacheYAxisLog(cacheCenter));
        // sleep stages lie on the clock; right-to-left layouts map the x axis in reverse
        if (primary.stageInfo != null) {
            // Stage info takes precedence over a right-to-left layout when both apply.
            cacheCenter.xScale = new StageScale(xBounds, primary.stageInfo);
        } else if (CoroutineUtils.isRtlLayout(cacheCenter.chart)) {
            cacheCenter.xScale = new RtlAxisMapper(xBounds);
        } else {
            cacheCenter.xScale = new LinearScale(xBounds);
        }
        // The value axis is always mapped linearly, whatever scale the x axis uses.
        cacheCenter.yScale = new LinearScale(yBounds);
        // Pixel positions of the first and last index, cached for renderers and hit tests.
        cacheCenter.startX = cacheCenter.xScale.toPixel(cacheCenter.chart.getChartDataManager().getPrimary().startIndex);
        cacheCenter.endX = cacheCenter.xScale.toPixel(cacheCenter.chart.getChartDataManager().getPrimary().endIndex);
        // With no entries, firstValidX and lastValidX keep their earlier values.
        if (cacheCenter.chart.getChartDataManager().getPrimary().count() > 0) {
            cacheCenter.firstValidX = cacheCenter.xScale.toPixel(
                    ((FloatSumEntry) cacheCenter.chart.getChartDataManager().getPrimary().firstEntry).source.high);
            cacheCenter.lastValidX = cacheCenter.xScale.toPixel(
                    ((FloatSumEntry) cacheCenter.chart.getChartDataManager().getPrimary().lastEntry).source.low);
        }
        // PrepareTask is handed to the shared static executor, so its work may finish after this
        // method returns.
        HmDataCacheCenter.executor.execute(cacheCenter.new PrepareTask(null));

        // Restores the scroll position so the primary model's middle index sits at the centre of
        // the draw area.
        HmTouchManager touch = this.hmTouchManager;
        ChartPosition primaryModel = this.chartProvider.getPrimaryModel();
        if (primaryModel != null && !primaryModel.isInvalid()) {
            IndexRange positionIndex = primaryModel.positionIndex;
            if (positionIndex != null && positionIndex.midpoint() >= 0) {
                LogKt.logVerbose("m6", new ScrollStartEvent(primaryModel));
                float halfWidth = (touch.chart.getDrawAreaManager().getDrawAreaRight()
                        - touch.chart.getDrawAreaManager().getDrawAreaLeft()) / 2.0F;
                float indexX = touch.chart.getHmDataCacheCenter().getIndexX(primaryModel.positionIndex.midpoint());
                // Scaling the index pixel and subtracting half the draw width centres it: a draw
                // area from 0 to 400 gives halfWidth 200, and indexX 500 at scale 1 gives offset
                // 300.
                float offset = touch.chart.getInteractiveManager().scaleFactorX * indexX - halfWidth;
                LogKt.logVerbose("m6", new OffsetLogger(offset));
                // The hit point is updated even when panning is off, so the selection still
                // follows the provider's model.
                touch.chart.getInteractiveManager().currentHitPoint = primaryModel;
                if (touch.chart.getInteractiveManager().enablePan) {
                    touch.setViewOffset(offset, true);
                }
                touch.chart.invalidate();
            }
        }

        TaskBuilder builer = renderGroup;
        // Both collections are cleared first so repeated calls do not pile up duplicate renderers
        // or config items.
        builer.renderConfigItemList.clear();
        builer.renderers.clear();

        // One ChartPaints instance is shared by all renderers.
        ChartPaints synchron = new ChartPaints(this);

        // Keys are the type ids that onDraw matches against each config's getType(), so every
        // config type added below needs a renderer under its id here.
        builer.renderers.put(6, new AxisOverlayRenderer(this, synchron));
        builer.renderers.put(0, new BarChartRenderer(this, synchron));
        builer.renderers.put(3, new ScatterRenderer(this, synchron));
        builer.renderers.put(2, new LineChartRenderer(this, synchron));
        builer.renderers.put(5, new GridRenderer(this, synchron));
        builer.renderers.put(4, new AxisRenderer(this, synchron));
        builer.renderers.put(1, new EmptyStateRenderer(this, synchron));
        builer.renderers.put(7, new MarkRenderer(this, synchron));
        builer.renderers.put(8, new SmoothLineRenderer(this, synchron));
        builer.renderers.put(9, new HighlightRenderer(this, synchron));
        builer.renderers.put(10, new SelectionRenderer(this, synchron));

        // add grpaphic config item.
        BaseShapeConfig acc = renderConfigManager.state.entry;//Entry <--> Render
        // Registration order does not decide drawing order; onDraw sorts the list with
        // ZOrderComparator before drawing.
        builer.addItem(acc);

        BaseShapeConfig areaRender = renderConfigManager.state.area;//Area <--> Render
        builer.addItem(areaRender);

        BaseShapeConfig emptyRenderer = renderConfigManager.state.empty;//Empty<--> Render
        builer.addItem(emptyRenderer);

        BaseShapeConfig gridRenderer = null;//Grid<--> Render
        builer.addItem(gridRenderer);

        BaseShapeConfig axisRenderer = renderConfigManager.state.axis;//Axis<--> Render
        builer.addItem(axisRenderer);

        BaseShapeConfig scatter = renderConfigManager.state.scatter;//Scatter<--> Render
        builer.addItem(scatter);

        BaseShapeConfig selectionR = renderConfigManager.state.selection;//Selection<--> Render
        builer.addItem(selectionR);

        BaseShapeConfig highlight = renderConfigManager.state.highlight;//Highlight<--> Render
        builer.addItem(highlight);

        BaseShapeConfig mot = renderConfigManager.state.motion;
        builer.addItem(mot);

        BaseShapeConfig limit = renderConfigManager.state.limit;
        builer.addItem(limit);

        BaseShapeConfig extra = renderConfigManager.state.extra;
        builer.addItem(extra);

        BaseShapeConfig bars = renderConfigManager.state.bars;//Bars<--> Render
        builer.addItem(bars);

        this.renderGroup = builer;
        // postInvalidate schedules a redraw and, unlike invalidate, may be called from a thread
        // other than the UI thread.
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // continue a running fling and report when it has stopped
        HmTouchManager touch = this.hmTouchManager;
        // Flings run only while both touch and panning are enabled; otherwise a running scroller
        // is left alone.
        if (touch.chart.getInteractiveManager().enableTouch && touch.chart.getInteractiveManager().enablePan) {
            // computeScrollOffset stays true while the fling is in motion and updates getCurrX on
            // each call.
            if (touch.scroller.computeScrollOffset()) {
                // Cleared so that the stop branch fires once after this fling ends.
                touch.scrollStopHandled = false;
                LogKt.logVerbose("m6", new ScrollEvent(touch));
                // The offset advances by the scroller's movement since the last frame: lastScrollX
                // 100 and currX 130 add 30 to currentViewOffsetX.
                touch.setViewOffset(touch.chart.getInteractiveManager().currentViewOffsetX
                        + touch.scroller.getCurrX() - touch.lastScrollX, false);
                touch.lastScrollX = touch.scroller.getCurrX();
                if (touch.scrollListener != null) {
                    float delta = touch.scroller.getCurrX() - touch.lastScrollX;
                    LogKt.logVerbose("m6", new ScrollDeltaEvent(delta));
                    ScrollListener listener = touch.scrollListener;
                    float currentViewOffsetX = touch.chart.getInteractiveManager().currentViewOffsetX;
                    listener.onScroll();
                }
                // Requesting the next animation frame makes the framework call computeScroll
                // again, which keeps the fling going.
                touch.chart.postInvalidateOnAnimation();
            } else {
                LogKt.logVerbose("m6", new ScrollStoppedEvent(touch));
                // computeScroll runs on every draw, so without this flag onScrollStopped would
                // fire on each frame after the fling ends; scrolling is cleared before the
                // listener runs.
                if (!touch.scrollStopHandled) {
                    touch.chart.getInteractiveManager().scrolling = false;
                    InteractiveManager interactive = touch.chart.getInteractiveManager();
                    LogKt.logVerbose("HMChart", new ScrollCancelEvent(interactive));
                    if (interactive.scrollStopListener != null) {
                        LogKt.logVerbose("HMChart", ScrollStopLog.INSTANCE);
                        interactive.scrollStopListener.onScrollStopped();
                    }
                    touch.scrollStopHandled = true;
                }
            }
        }
    }

    /** The host's draw config is read from its container's size, so a new size reads it again. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before a provider is set there is nothing to rebuild.
        if (chartProvider != null) {
            setChartProvider(chartProvider);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogKt.logVerbose(TAG, ()->describeDrawState());
        TaskBuilder group = this.renderGroup;
        // start and end are -1 until onScrollStopped has computed a visible range; dx is the
        // vertical factor scaleAnimator moves.
        int start = startIndex;
        int end = endIndex;
        float dx = interactiveManager.maxValuePor;

        // The list is sorted in place on every frame, so items draw back to front by z order
        // whatever order they were added in.
        Collections.sort(group.renderConfigItemList, new ZOrderComparator());

        for (int index = 0; index < group.renderConfigItemList.size(); index++) {
            BaseShapeConfig object = group.renderConfigItemList.get(index);
            int vType = object.getType() ;
            // Each config item picks its renderer by type id from the map filled in refershData.
            group.renderers.get(vType).draw(canvas, start, end, dx);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        HmTouchManager touch = this.hmTouchManager;
        // While touch is disabled the event is not consumed and none of the gesture state below is
        // touched.
        boolean enableTouch = touch.chart.getInteractiveManager().enableTouch;
        boolean handled = false;
        if (enableTouch) {
            int action = event.getActionMasked();
            int x = (int) event.getX();
            int y = (int) event.getY();
            StyleConfig limit = touch.chart.getRenderConfigManager().state.limit;
            // The tracker is obtained once and then fed every event, so release velocity covers
            // the whole gesture.
            if (touch.velocityTracker == null) {
                touch.velocityTracker = VelocityTracker.obtain();
            }
            touch.velocityTracker.addMovement(event);
            if (touch.chart.getInteractiveManager().enableScale) {
                touch.scaleDetector.onTouchEvent(event);
            }
            // Anchor offset used when anchorCenter is off: snapping then aligns the index with the
            // draw-area left edge.
            float noAnchorOffset = 0.0F;
            // Every branch leaves this block by break, so lastTouchX and lastTouchY are saved
            // after each handled event.
            done: {
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            LogKt.logVerbose("m6", new MoveActionLogMessage(event));
                            // Single-finger moves only; once a second pointer is down, moves are
                            // ignored until it lifts.
                            if (!touch.chart.getInteractiveManager().multiTouch && event.getPointerCount() == 1) {
                                int moveX = x - touch.lastTouchX;
                                if (!touch.chart.getInteractiveManager().scrolling) {
                                    int moveY = y - touch.lastTouchY;
                                    // not yet a horizontal swipe
                                    if (Math.abs(x - touch.downX) <= touch.touchSlop || Math.abs(moveX) <= Math.abs(moveY)) {
                                        LogKt.logVerbose("m6", new SwipeEvent(touch, x));
                                        break done;
                                    }
                                    // Once set, later moves skip the slop test until the gesture
                                    // ends.
                                    touch.chart.getInteractiveManager().scrolling = true;
                                }
                                if (touch.chart.getInteractiveManager().enablePan) {
                                    float deltaX = x - touch.lastTouchX;
                                    LogKt.logVerbose("m6", new DragEvent(touch, deltaX, x));
                                    if (touch.scrollListener != null) {
                                        LogKt.logVerbose("m6", new SwipeDeltaEvent(deltaX));
                                        ScrollListener listener = touch.scrollListener;
                                        float currentViewOffsetX = touch.chart.getInteractiveManager().currentViewOffsetX;
                                        listener.onScroll();
                                    }
                                    // Subtracting deltaX makes the content follow the finger: a
                                    // move 10 pixels right lowers the offset by 10. The scroll
                                    // listener is told before the offset changes.
                                    touch.setViewOffset(touch.chart.getInteractiveManager().currentViewOffsetX - deltaX, true);
                                    touch.chart.invalidate();
                                } else if (System.currentTimeMillis() - touch.downTime >= 100L) {
                                    // Stops parent views from intercepting the rest of the gesture
                                    // while the finger drags across points.
                                    touch.chart.getParent().requestDisallowInterceptTouchEvent(true);
                                    InteractiveManager interactive = touch.chart.getInteractiveManager();
                                    float touchX = x;
                                    interactive.touchX = touchX;
                                    float touchY = touch.chart.getInteractiveManager().touchY = y;
                                    touch.chart.getInteractiveManager().touchOriginX = touchX;
                                    HmDataCacheCenter cacheCenter = touch.chart.getHmDataCacheCenter();
                                    // Converts the view x into an unscaled content position:
                                    // offset 200, touch x 100 and scale factor 2 give 150.
                                    float hitX = (touch.chart.getInteractiveManager().currentViewOffsetX + touchX) / touch.chart.getInteractiveManager().scaleFactorX;
                                    ChartPosition hit = cacheCenter.findHitPoint(hitX, touchY + 0.0F);
                                    touch.chart.getInteractiveManager().currentHitPoint = hit;
                                    int[] location = new int[2];
                                    touch.chart.getLocationOnScreen(location);
                                    // A hit on an entry reports that entry's centre in screen
                                    // coordinates; a miss keeps the touch x in view coordinates.
                                    if (hit.dataIndex != -1) {
                                        RectF rect = touch.chart.getHmDataCacheCenter().getEntryRect(hit.dataIndex);
                                        float centerX = (rect.left + rect.right) / 2.0F;
                                        touchX = location[0] + centerX;
                                    }
                                    hit.centerX = touchX;
                                    int lastHitIndex = touch.lastHitIndex;
                                    int hitIndex = hit.dataIndex;
                                    // The listener hears only when the hit index changes, and only
                                    // if the area, entry or extra config has highlighting enabled.
                                    if (lastHitIndex != hitIndex) {
                                        touch.lastHitIndex = hitIndex;
                                        AreaStyleModel area = touch.chart.getRenderConfigManager().state.area;
                                        LineChartStyle entry = touch.chart.getRenderConfigManager().state.entry;
                                        ExtraConfig extra = touch.chart.getRenderConfigManager().state.extra;
                                        if (area != null && area.highlightEnabled || entry != null && entry.highlightEnabled
                                                || extra != null && extra.highlightEnabled) {
                                            if (touch.hmTouchListener != null) {
                                                LogKt.logVerbose("m6", new HitChangeEvent(hit));
                                                touch.hmTouchListener.onPointSelected(hit);
                                            }
                                            touch.chart.invalidate();
                                        }
                                    }
                                    // With a limit config, selection is reported only while the
                                    // touch lies between the first and last entry x; min and max
                                    // keep the test valid whichever of the two lies further left.
                                    if (limit != null) {
                                        if (touch.hmTouchListener != null) {
                                            LogKt.logVerbose("m6", new ScrollHitEvent(hit));
                                            float firstX = touch.chart.getHmDataCacheCenter().getFirstEntryX();
                                            float lastX = touch.chart.getHmDataCacheCenter().getLastEntryX();
                                            float min = Math.min(firstX, lastX);
                                            if (touch.isTouchInRange(min, Math.max(firstX, lastX))) {
                                                // With a single entry the hit is taken at that
                                                // entry's x, so the selection lands on it wherever
                                                // the finger is inside the range.
                                                if (touch.chart.getChartDataManager().getPrimary().count() == 1) {
                                                    hit = touch.chart.getHmDataCacheCenter().findHitPoint(min, 0.0F);
                                                    hit.centerX = min;
                                                    touch.chart.getInteractiveManager().currentHitPoint = hit;
                                                }
                                                touch.hmTouchListener.onPointSelected(hit);
                                            } else {
                                                touch.hmTouchListener.onSelectionCleared();
                                            }
                                        }
                                        touch.chart.invalidate();
                                    }
                                }
                            }
                            break done;
                        }
                        if (action != MotionEvent.ACTION_CANCEL) {
                            if (action != MotionEvent.ACTION_POINTER_DOWN) {
                                if (action != MotionEvent.ACTION_POINTER_UP) {
                                    break done;
                                }
                                // The second finger has lifted, so single-finger moves are handled
                                // again.
                                touch.chart.getInteractiveManager().multiTouch = false;
                                break done;
                            }
                            // A second finger stops any single-finger scroll; the scale detector
                            // fed above handles the pinch.
                            touch.chart.getInteractiveManager().multiTouch = true;
                            touch.chart.getInteractiveManager().scrolling = false;
                            break done;
                        }
                    }
                    // up or cancel
                    LogKt.logVerbose("m6", new FlingEndEvent(touch));
                    // Release handling runs only with no second pointer marked down, so lifting
                    // the last finger of a pinch does not fling or snap.
                    if (!touch.chart.getInteractiveManager().multiTouch) {
                        touch.downTime = 0L;
                        // Resetting lastHitIndex to -1 makes the first hit of the next drag count
                        // as a change.
                        touch.lastHitIndex = -1;
                        touch.chart.getInteractiveManager().touchX = Float.NaN;
                        touch.chart.getInteractiveManager().touchY = Float.NaN;
                        if (touch.hmTouchListener != null) {
                            LogKt.logVerbose("m6", new ScrollEndEvent(touch));
                            // Auto adjust moves a release that hit no entry onto the nearest
                            // entry, clamped to the first or last entry when the nearest index
                            // lies outside them; the hit point changes only if that search found
                            // data.
                            if (touch.chart.getInteractiveManager().enableAutoAdjust) {
                                float releaseX = x;
                                ChartPosition hit = touch.chart.getInteractiveManager().getCurrentHitPoint();
                                IndexRange positionIndex = hit.positionIndex;
                                if (positionIndex != null) {
                                    releaseX = touch.getIndexOffsetX(positionIndex.midpoint());
                                }
                                if (hit.dataIndex == -1) {
                                    ChartPosition nearest = touch.chart.getHmDataCacheCenter().findHitPoint(releaseX, -1.0F);
                                    if (touch.getIndexOffsetX(nearest.positionIndex.midpoint()) < touch.chart.getHmDataCacheCenter().getFirstEntryX()) {
                                        nearest = touch.chart.getHmDataCacheCenter().findHitPoint(touch.chart.getHmDataCacheCenter().getFirstEntryX(), 0.0F);
                                    } else if (touch.getIndexOffsetX(nearest.positionIndex.midpoint()) > touch.chart.getHmDataCacheCenter().getLastEntryX()) {
                                        nearest = touch.chart.getHmDataCacheCenter().findHitPoint(touch.chart.getHmDataCacheCenter().getLastEntryX(), 0.0F);
                                    }
                                    if (nearest.dataIndex != -1) {
                                        touch.chart.getInteractiveManager().currentHitPoint = nearest;
                                    }
                                }
                            }
                            // The listener gets the release with the hit point after any
                            // adjustment.
                            touch.hmTouchListener.onTouchReleased(touch.chart.getInteractiveManager().getCurrentHitPoint());
                        }
                        // Velocity is in pixels per second, capped at maxFlingVelocity.
                        touch.velocityTracker.computeCurrentVelocity(1000, touch.maxFlingVelocity);
                        int velocityX = (int) touch.velocityTracker.getXVelocity();
                        LogKt.logVerbose("m6", new VelocityEvent(touch, velocityX));
                        if (Math.abs(velocityX) >= touch.minFlingVelocity) {
                            float firstX = touch.chart.getHmDataCacheCenter().getIndexX(touch.chart.getChartDataManager().getPrimary().startIndex);
                            // The fling span is the pixel gap between the first two indices times
                            // 300 times the scale factor: a gap of 10 at scale 1 gives 3000.
                            int distance = (int) (Math.abs(touch.chart.getHmDataCacheCenter().getIndexX(touch.chart.getChartDataManager().getPrimary().startIndex + 1)
                                    - firstX) * 300.0F * touch.chart.getInteractiveManager().scaleFactorX);
                            LogKt.logVerbose("m6", new FlingStartEvent(touch));
                            LogKt.logVerbose("m6", new FlingDistanceEvent(distance));
                            LogKt.logVerbose("m6", new FlingPrepareEvent(touch));
                            // Any running snap animation is stopped so it does not fight the
                            // fling.
                            touch.cancelAnimator();
                            Scroller scroller = touch.scroller;
                            // The velocity is negated so a swipe to the right drives the scroller
                            // the way panning does; the scroller stays within minus distance and
                            // zero, and computeScroll turns its movement into offset.
                            scroller.fling(scroller.getCurrX(), 0, -velocityX, 0, -distance, 0, 0, 0);
                        } else {
                            LogKt.logVerbose("m6", new FlingStoppedEvent(touch));
                            // A slow release snaps only when no fling is still running.
                            if (touch.scroller.isFinished()) {
                                if (touch.chart.getInteractiveManager().enablePan) {
                                    // snap to the current point
                                    LogKt.logVerbose("m6", ScrollIdleEvent.INSTANCE);
                                    float currentViewOffsetX = touch.chart.getInteractiveManager().currentViewOffsetX;
                                    float anchorOffset = touch.chart.getInteractiveManager().anchorCenter
                                            ? (touch.chart.getDrawAreaManager().getDrawAreaRight() - touch.chart.getDrawAreaManager().getDrawAreaLeft()) / 2.0F
                                            : noAnchorOffset;
                                    LogKt.logVerbose("m6", new ScrollBeginEvent(touch));
                                    float left = touch.chart.getDrawAreaManager().getDrawAreaLeft();
                                    // Destination is the hit index's pixel times the scale factor,
                                    // plus the draw-area left, minus the anchor: indexX 250, scale
                                    // 1, left 16 and a centred 400-wide area give 66.
                                    float destination = touch.chart.getHmDataCacheCenter().getIndexX(touch.chart.getInteractiveManager().getCurrentHitPoint().positionIndex.midpoint())
                                            * touch.chart.getInteractiveManager().scaleFactorX + left - anchorOffset;
                                    LogKt.logVerbose("m6", new DestinationEvent(destination));
                                    (touch.adjustAnimator = ValueAnimator.ofFloat(currentViewOffsetX, destination)).setDuration(50L);
                                    touch.adjustAnimatorCancel = false;
                                    touch.adjustAnimator.start();
                                    touch.adjustAnimator.addUpdateListener(new SliderAnimationListener(touch));
                                    touch.adjustAnimator.addListener(new AnimEndListener(touch));
                                } else {
                                    // With panning off nothing snaps; the stored touch point is
                                    // just cleared.
                                    touch.chart.getInteractiveManager().touchX = Float.NaN;
                                    touch.chart.getInteractiveManager().touchY = Float.NaN;
                                }
                            }
                        }
                        touch.chart.invalidate();
                    }
                    // Runs for every up or cancel, including those that skipped the release
                    // handling.
                    touch.chart.getInteractiveManager().scrolling = false;
                } else {
                    LogKt.logVerbose("m6", new TouchDownEvent(x, y));
                    // Down time starts the 100 ms gate that drag selection waits for.
                    touch.downX = x;
                    touch.downTime = System.currentTimeMillis();
                    // Touching down stops any fling and any snap animation so the finger takes
                    // over at once.
                    touch.scroller.forceFinished(true);
                    touch.cancelAnimator();
                    InteractiveManager interactive = touch.chart.getInteractiveManager();
                    float touchX = x;
                    interactive.touchX = touchX;
                    touch.chart.getInteractiveManager().touchY = y;
                    touch.chart.getInteractiveManager().touchOriginX = touchX;
                    touch.chart.invalidate();
                    // With panning off a tap selects at once instead of waiting for a drag.
                    if (!touch.chart.getInteractiveManager().enablePan) {
                        float hitX = (touch.chart.getInteractiveManager().currentViewOffsetX + touchX) / touch.chart.getInteractiveManager().scaleFactorX;
                        ChartPosition hit = touch.chart.getHmDataCacheCenter().findHitPoint(hitX, 0.0F);
                        AreaStyleModel area = touch.chart.getRenderConfigManager().state.area;
                        PointStyle selection = touch.chart.getRenderConfigManager().state.selection;
                        touch.chart.getInteractiveManager().currentHitPoint = hit;
                        int[] location = new int[2];
                        touch.chart.getLocationOnScreen(location);
                        float screenX;
                        // No entry under the finger leaves centerX as NaN.
                        if (hit.dataIndex != -1) {
                            RectF rect = touch.chart.getHmDataCacheCenter().getEntryRect(hit.dataIndex);
                            float centerX = (rect.left + rect.right) / 2.0F;
                            screenX = location[0] + centerX;
                        } else {
                            screenX = Float.NaN;
                        }
                        hit.centerX = screenX;
                        // Storing the index means a following move over the same entry is not
                        // reported again as a change.
                        touch.lastHitIndex = hit.dataIndex;
                        LogKt.logVerbose("m6", new SelectPointEvent(hit));
                        if (touch.hmTouchListener != null) {
                            LogKt.logVerbose("m6", new HitEvent(hit));
                            // With a limit config the tap is range-checked exactly as in drag
                            // selection; without one every tap is reported.
                            if (limit != null) {
                                float firstX = touch.chart.getHmDataCacheCenter().getFirstEntryX();
                                float lastX = touch.chart.getHmDataCacheCenter().getLastEntryX();
                                float min = Math.min(firstX, lastX);
                                if (touch.isTouchInRange(min, Math.max(firstX, lastX))) {
                                    if (touch.chart.getChartDataManager().getPrimary().count() == 1) {
                                        hit = touch.chart.getHmDataCacheCenter().findHitPoint(min, 0.0F);
                                        hit.centerX = min;
                                        touch.chart.getInteractiveManager().currentHitPoint = hit;
                                    }
                                    touch.hmTouchListener.onPointSelected(hit);
                                } else {
                                    touch.hmTouchListener.onSelectionCleared();
                                }
                            } else {
                                touch.hmTouchListener.onPointSelected(hit);
                            }
                        }
                        touch.chart.invalidate();
                    }
                }
            }
            // Saved after every handled event so the next move measures its delta from here.
            touch.lastTouchX = x;
            touch.lastTouchY = y;
            handled = true;
        }
        return handled;
    }

    public ChartDataManager getChartDataManager() {
        return this.chartDataManager;
    }

    public ViewHost getChartProvider() {
        return this.chartProvider;
    }

    public DrawAreaManager getDrawAreaManager() {
        return this.drawAreaManager;
    }

    public HmDataCacheCenter getHmDataCacheCenter() {
        return this.hmDataCacheCenter;
    }

    public HmTouchManager getHmTouchManager() {
        return this.hmTouchManager;
    }

    public InteractiveManager getInteractiveManager() {
        return this.interactiveManager;
    }

    public StateHolder getRenderConfigManager() {
        return renderConfigManager;
    }

    public void setHmTouchListener(HmTouchListener hmTouchListener) {
        // HmTouchManager reports hits, selection clears and releases to this listener.
        this.hmTouchManager.hmTouchListener = hmTouchListener;
    }

    /** The health screens set the touch listener under these names too. */
    public void setTouchListener(HmTouchListener hmTouchListener) {
        setHmTouchListener(hmTouchListener);
    }

    public void setListener(HmTouchListener hmTouchListener) {
        setHmTouchListener(hmTouchListener);
    }

    /**
     * This overloads View.setOnTouchListener with a different parameter type, so the framework's
     * own touch listener is not replaced.
     */
    public void setOnTouchListener(HmTouchListener hmTouchListener) {
        setHmTouchListener(hmTouchListener);
    }

    public void setIScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        // Both copies are needed: HmTouchManager notifies its copy during drags and flings, and
        // the snap animation here notifies this view's copy.
        this.hmTouchManager.scrollListener =this.scrollListener;
    }

    public ScrollListener getiScrollListener() {
        return this.scrollListener;
    }

    @Override
    public void onScrollStopped() {
        LogKt.logVerbose(TAG, () -> "onScrollStoped ");
        // With no data there is nothing to rescale or snap to, and the scroll listener is not told
        // onScrollEnd.
        if (chartDataManager.getPrimary().count()==0){
            LogKt.logVerbose(TAG, () -> "return no data count");
            return;
        }
        //change Y Animator.
        if (interactiveManager.enableScale) {
            float drawAreaStart = getDrawAreaStart();
            // Content position at the draw-area leading edge, which is the right edge in
            // right-to-left layouts.
            float currentViewOffsetX_start = interactiveManager.currentViewOffsetX + drawAreaStart;
            float highlightIndex_start = currentViewOffsetX_start / interactiveManager.scaleFactorX;
            ChartPosition state_start = this.hmDataCacheCenter.findHitPoint(highlightIndex_start, 0);
            IndexRange index_start = state_start.positionIndex;
            int start = index_start.low;
            // The visible range is widened by one index on each side. start is clamped at 0 and
            // end at the primary's endIndex.
            startIndex = start - 1;
            if (startIndex < 0) {
                startIndex = 0;
            }

            float drawAreaEnd = getDrawAreaEnd();
            float currentViewOffsetX_end = interactiveManager.currentViewOffsetX + drawAreaEnd;
            float highlightIndex_end = currentViewOffsetX_end / interactiveManager.scaleFactorX;
            ChartPosition state_end = this.hmDataCacheCenter.findHitPoint(highlightIndex_end, 0);
            IndexRange index_end = state_end.positionIndex;
            int end_ = index_end.low;
            endIndex = end_ + 1;


            LogKt.logVerbose(TAG, ()->describeEnd());

            int lastIndex = this.chartDataManager.getPrimary().endIndex;
            if (endIndex > lastIndex) {
                endIndex = lastIndex;
            }
            float curMax = Float.MIN_VALUE;
            LogKt.logVerbose(TAG, ()->describeRange());

            // getEntry can return null for an index with no entry; such indices are skipped.
            for (int index = startIndex - 1; index <= endIndex; index++) {
                FloatSumEntry vChartEntry = this.chartDataManager.getEntry(index);
                if (vChartEntry != null && vChartEntry.totalValue()> curMax) {
                    curMax = vChartEntry.totalValue();
                }
            }
            // The factor is the overall data max over the visible max: 200 over 50 gives 4. When
            // no entry beats the starting value, maxValuePor is kept and the animation does not
            // change it.
            float factor = curMax > Float.MIN_VALUE
                    ? chartDataManager.getPrimary().getDataMax() / curMax
                    : interactiveManager.maxValuePor;
            float dataMax = curMax;
            LogKt.logVerbose(TAG, ()->describeDataMax(dataMax));
            float dataMax1 = factor;
            LogKt.logVerbose(TAG, ()->describeTransition(dataMax1));

            // Over 180 ms maxValuePor moves from its current value to the factor; each frame
            // writes it back and redraws, and onDraw passes it to every renderer.
            scaleAnimator = ValueAnimator.ofFloat(interactiveManager.maxValuePor, factor);
            scaleAnimator.setDuration(180);

            scaleAnimatorCancel=false;
            scaleAnimator.start();
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float v;

                    if (!HMChart.isScaleAnimatorCancel(HMChart.this)) {
                        v = (float) (animation.getAnimatedValue());
                        interactiveOf(HMChart.this).maxValuePor = v;
                        HMChart.this.invalidate();
                    }
                }
            });

        }
        float currentViewOffsetX = interactiveManager.currentViewOffsetX;
        float halfOffsetFix = 0;
        float currentViewOffsetXOfOriginConsidered;
        // With a centred anchor, the draw-area centre is converted to a content position and the
        // index under it is chosen; otherwise the raw offset is passed to the hit search.
        if (interactiveManager.anchorCenter) {
            float drawAreaWidth = drawAreaManager.getDrawAreaRight() - drawAreaManager.getDrawAreaLeft();
            halfOffsetFix = drawAreaWidth / 2;
            currentViewOffsetXOfOriginConsidered = (currentViewOffsetX + halfOffsetFix) / interactiveManager.scaleFactorX;
        } else {
            currentViewOffsetXOfOriginConsidered = currentViewOffsetX;
        }

        // The nearest hit becomes the current point that the snap below aims at and that
        // onScrollEnd reports.
        ChartPosition state = hmDataCacheCenter.findHitPoint(currentViewOffsetXOfOriginConsidered, 0);
        interactiveManager.currentHitPoint = state;

        float x = currentViewOffsetX;
        LogKt.logVerbose(TAG, ()->TextHelpers.concatFloat("currentOffset ", x));
        LogKt.logVerbose(TAG, ()->describeCurrentIndex());

        float currentIndexXOfOrinConsidered = hmDataCacheCenter.getIndexX(interactiveManager.getCurrentHitPoint().positionIndex.midpoint());
        // Destination scales the index pixel back to an offset and removes the half-width anchor:
        // indexX 120, scale 2 and half width 150 give 90.
        float destination = currentIndexXOfOrinConsidered * interactiveManager.scaleFactorX - halfOffsetFix;
        float x1 = destination;
        LogKt.logVerbose(TAG, ()->TextHelpers.concatFloat("destination ", x1));

        // A 50 ms animation slides the offset from its current value to that destination.
        this.indexAnimator = ValueAnimator.ofFloat(currentViewOffsetX, destination);
        this.indexAnimator.setDuration(50);

        this.indexAnimatorCancel=false;
        this.indexAnimator.start();
        this.indexAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                if (!HMChart.isIndexAnimatorCancel(HMChart.this)) {
                    float v = (float) animation.getAnimatedValue();
                    HmTouchManager touch = hmTouchManagerOf(HMChart.this);
                    // Each frame goes through setViewOffset so the offset is applied the same way
                    // as during a drag.
                    touch.setViewOffset(v, true);
                    touch.chart.invalidate();
                    HMChart.this.invalidate();
                }
            }
        });

        this.indexAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {}

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (HMChart.scrollListenerOf(HMChart.this) != null) {
                    HMChart.scrollListenerOf(HMChart.this).onScrollEnd(HMChart.interactiveOf(HMChart.this).getCurrentHitPoint());
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {}

            @Override
            public void onAnimationRepeat(final Animator animation) {}
        });

    }

    public ValueAnimator getIndexAnimator() {
        return this.indexAnimator;
    }

    public ValueAnimator getScaleAnimator() {
        return this.scaleAnimator;
    }

    public HMChart getChart() {
        return this;
    }

    /**
     * Leading edge of the draw area: right in right-to-left layouts, left otherwise.
     */
    private float getDrawAreaStart() {
        float drawAreaStart;
        if (CoroutineUtils.isRtlLayout(this)) {
            drawAreaStart = getDrawAreaManager().getDrawAreaRight();
        } else {
            drawAreaStart = getDrawAreaManager().getDrawAreaLeft();
        }
        return drawAreaStart;
    }

    /**
     * Trailing edge of the draw area, the mirror of getDrawAreaStart.
     */
    private float getDrawAreaEnd() {
        float drawAreaEnd;
        if (CoroutineUtils.isRtlLayout(this)) {
            drawAreaEnd = getDrawAreaManager().getDrawAreaLeft();
        } else {
            drawAreaEnd = getDrawAreaManager().getDrawAreaRight();
        }
        return drawAreaEnd;
    }

    private String describeRange() {
        return TextHelpers.newStringBuilder("start ")
                .append(startIndex)
                .append(" end ")
                .append(endIndex)
                .append(" totalcount ")
                .append(chartDataManager.getPrimary().count()).toString();
    }

    private String describeEnd() {
        return TextHelpers.newStringBuilder("end ").append(endIndex).append(" factorX ").append(interactiveManager.scaleFactorX).toString();
    }

    private String describeDrawState() {
        return TextHelpers.newStringBuilder("fix HMChart onDraw... start:").append(startIndex).append("/end:").append(endIndex).toString();
    }

    private String describeCurrentIndex() {
        return TextHelpers.newStringBuilder("currentIndex ").append(interactiveManager.getCurrentHitPoint()).toString();
    }

    private String describeDataMax(float curMax) {
        return TextHelpers.newStringBuilder("dataMax ").append(chartDataManager.getPrimary().getDataMax()).append(" curMax ").append(curMax).toString();
    }

    private String describeTransition(float factor) {
        return TextHelpers.newStringBuilder("from ").append(interactiveManager.maxValuePor).append("  to ").append(factor).toString();
    }

    /**
     * Gates the scale detector in onTouchEvent and the axis rescale in onScrollStopped.
     */
    public void setEnableScale(boolean enable) {
        interactiveManager.enableScale = enable;
    }

    /**
     * When true, a release that hit no entry is moved onto the nearest entry before
     * onTouchReleased is called.
     */
    public void setEnableAutoAdjust(boolean enableAutoAdjust) {
        interactiveManager.enableAutoAdjust = enableAutoAdjust;
    }

    /**
     * enableTouch gates onTouchEvent and flings as a whole; enablePan chooses between dragging the
     * view and selecting points by touch.
     */
    public void setInteractionFlags(boolean enableTouch,boolean enablePan) {
        interactiveManager.enableTouch = enableTouch;
        interactiveManager.enablePan = enablePan;
    }

    /**
     * When true, snapping places the chosen index at the draw-area centre instead of its left
     * edge.
     */
    public void setAnchorCenter(boolean isCenter) {
        interactiveManager.anchorCenter = isCenter;
    }

    /**
     * The factor scales index pixels into view offsets in hit tests and snapping; setting it only
     * redraws, without moving the current offset.
     */
    public void setScaleFactorX(float scaleFactorX) {
        if (interactiveManager != null) {
            interactiveManager.scaleFactorX = scaleFactorX;
            invalidate();
        }
    }

    /**
     * Static accessors let the anonymous animation listeners reach this view's fields through the
     * outer instance.
     */
    public static HmTouchManager hmTouchManagerOf(HMChart hmChart) {
        return hmChart.hmTouchManager;
    }

    public static InteractiveManager interactiveOf(HMChart hmChart) {
        return hmChart.interactiveManager;
    }

    public static boolean isIndexAnimatorCancel(HMChart chart){
        return chart.indexAnimatorCancel;
    }
    public static boolean isScaleAnimatorCancel(HMChart chart){
        return chart.scaleAnimatorCancel;
    }
    /**
     * Only freezes the update listener; the animator keeps running and its end callback still
     * fires.
     */
    public void setIndexAnimatorCancel(boolean tag){
        this.indexAnimatorCancel=tag;
    }
    public void setScaleAnimatorcancel(boolean tag){
        this.scaleAnimatorCancel=tag;
    }

    public static ScrollListener scrollListenerOf(HMChart hmChart) {
        return hmChart.scrollListener;
    }

    public void placeholder() {}
}
