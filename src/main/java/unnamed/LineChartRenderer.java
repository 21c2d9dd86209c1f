/*
 * Renders a chart's line series onto a Canvas each frame. It reads the LineChartStyle in style and
 * queries chartHost's data, draw-area, interactive and cache managers. drawSeries builds line and
 * area paths from data indexes through toPixelX(getXValue(i)) and getPixelY(i), clips gradient
 * fills to the area paths, then strokes the lines with paints from paintProvider. The Path fields
 * are reused across frames and reset before use. Some paints from paintProvider are reconfigured
 * or reset in place, so their state carries into later drawing. getMinPixelGap supplies a cached
 * pixel threshold that splits smoothed lines at gaps.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.normezo.chart.chart.HMChart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws one line series per frame. Bit 4 of drawType selects the smoothed mode with gaps, bands
 * and interaction marks. Otherwise bit 2 selects the straight-line mode, so bit 4 wins when both
 * are set; bit 2 over a series of sleep stages draws each stage as a block. Other drawType values draw
 * nothing here.
 */
public class LineChartRenderer extends ChartRenderer<LineChartStyle> {
    /**
     * Gradient under the main line, built on first draw from style.upperFillColors and kept
     * afterwards, so color arrays changed later are not picked up while it is non-null.
     */
    public Drawable upperFillDrawable;
    /**
     * Gradient under bands in straight-line mode, built lazily from style.lowerFillColors in the
     * same way as the upper fill.
     */
    public Drawable lowerFillDrawable;
    /**
     * Smoothed-mode main line; it is reset before each frame's points are added.
     */
    public Path linePath = new Path();
    /**
     * Smoothed-mode area under the line, closed down to the draw area's bottom edge and used only
     * as the clip for the upper fill.
     */
    public Path areaPath = new Path();
    /**
     * Anti-aliased paint for the vertical indicator line; its width and color are set from the
     * style just before each use.
     */
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rounds path corners with a 45-pixel radius. It is used for band lines when no bandPathEffect
     * is set, and for the straight-mode main line.
     */
    public PathEffect cornerEffect = new CornerPathEffect(3 * 15);

    /**
     * Straight-mode counterparts of linePath and areaPath.
     */
    public Path lineOnlyPath = new Path();
    public Path areaOnlyPath = new Path();
    /**
     * Band line and its fill-clip area, shared by both modes and reset before each band.
     */
    public Path bandLinePath = new Path();
    public Path bandAreaPath = new Path();

    public LineChartRenderer(HMChart chartHost, ChartConfig config) {
        super(chartHost, config);
    }

    @Override
    public void drawSeries(Canvas canvas, int startPos, int endPos, float pixelPerUnit) {
        super.drawSeries(canvas, startPos, endPos, pixelPerUnit);
        int[] upperFillColors = style.upperFillColors;
        int[] lowerFillColors = style.lowerFillColors;
        // A null color array leaves the drawable null, and the matching fill is then skipped.
        if (upperFillColors != null && upperFillDrawable == null) {
            upperFillDrawable = new GradientBarDrawable(upperFillColors);
        }
        if (lowerFillColors != null && lowerFillDrawable == null) {
            lowerFillDrawable = new GradientBarDrawable(lowerFillColors);
        }
        // Pairs with the final restore of the method, so any state a branch leaves on the canvas
        // is undone before the next series draws.
        canvas.save();
        if ((style.drawType & 4) > 0) {
            // Visible indexes are clamped at 0, and endIndex is exclusive, so visibleEnd itself is
            // included. data collects every index with a value; realDrawPoint drops those in
            // deselectedIndexes. The line therefore skips deselected points, while data still
            // tells the indicator code whether anything is visible.
            int startIndex = Math.max(visibleStart, 0);
            int endIndex = visibleEnd + 1;
            ArrayList<Integer> data = new ArrayList<>();
            ArrayList<Integer> realDrawPoint = new ArrayList<>();
            ArrayList<Integer> deselectedIndex = style.deselectedIndexes;
            for (int i = startIndex; i < endIndex; i++) {
                if (chartHost.getChartDataManager().hasValue(i)) {
                    data.add(i);
                    if (!deselectedIndex.contains(i)) {
                        realDrawPoint.add(i);
                    }
                }
            }
            // One drawable point cannot form a path, so it becomes a dot when singlePointRadius is
            // positive. With no drawable point, no line is drawn, but bands and marks below still
            // are. The shared line paint is left in FILL style.
            if (realDrawPoint.size() == 1) {
                if (style.singlePointRadius > 0) {
                    float startX = toPixelX(getXValue(realDrawPoint.get(0)));
                    float startY = getPixelY(realDrawPoint.get(0));
                    Paint paint = paintProvider.getLinePaint();
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(startX, startY, style.singlePointRadius, paint);
                }
                LogKt.logVerbose("f7", SinglePointLog.INSTANCE);
            } else if (realDrawPoint.size() > 1) {
                linePath.reset();
                areaPath.reset();
                float lastX;
                float lastY;
                float currentX;
                float currentY;
                // The area starts on the bottom edge under the first point and rises to it, so the
                // closing drop after the loop encloses the region under the curve.
                lastX = toPixelX(getXValue(realDrawPoint.get(0)));
                lastY = getPixelY(realDrawPoint.get(0));
                linePath.moveTo(lastX, lastY);
                areaPath.moveTo(lastX, chartHost.getDrawAreaManager().getBottom());
                areaPath.lineTo(lastX, lastY);
                for (int i = 1; i < realDrawPoint.size(); i++) {
                    currentX = toPixelX(getXValue(realDrawPoint.get(i)));
                    currentY = getPixelY(realDrawPoint.get(i));
                    // Both control points sit at the horizontal midpoint, one at the old height
                    // and one at the new, which gives horizontal tangents at every point. For
                    // example, lastX 100 and currentX 140 give midX 120 and control points (120,
                    // lastY) and (120, currentY).
                    float midX = (currentX - lastX) / 2 + lastX;
                    String msg = String.format("currentPos=%s, %s", currentX, currentY);
                    LogKt.logVerbose("f7", new CurrentPositionLog(msg));
                    // A horizontal step wider than getMinPixelGap counts as a gap. The line jumps
                    // to the new point with moveTo, and the area drops to the bottom at lastX and
                    // runs along it to currentX. With drawBreakPoint, a point cut off by gaps on
                    // both sides, or at the end, gets a dot instead of the area climbing to it.
                    if (style.minUnitGap > 0 && Math.abs(currentX - lastX) > getMinPixelGap()) {
                        linePath.moveTo(currentX, currentY);
                        int nextDataIndex = i + 1;
                        float nextX = nextDataIndex != realDrawPoint.size() ? toPixelX(getXValue(realDrawPoint.get(nextDataIndex))) : currentX;
                        // Example with drawBreakPoint on and a 30-pixel threshold, for points at x
                        // 0, 50 and 60. At i 1 the step of 50 is a gap, but the next step of 10 is
                        // not, so this branch runs; since i is 1, the first point is isolated and
                        // gets the dot at lastX. At i 2 the step of 10 is joined by a curve.
                        if (!style.drawBreakPoint || !(Math.abs(nextX - currentX) > getMinPixelGap() || nextDataIndex == realDrawPoint.size())) {
                            if (!style.drawBreakPoint || i != 1) {
                                areaPath.lineTo(lastX, chartHost.getDrawAreaManager().getBottom());
                                areaPath.lineTo(currentX, chartHost.getDrawAreaManager().getBottom());
                                areaPath.lineTo(currentX, currentY);
                            } else {
                                canvas.drawCircle(lastX, lastY, style.breakPointRadius, paintProvider.getPointPaint());
                                areaPath.lineTo(lastX, chartHost.getDrawAreaManager().getBottom());
                                areaPath.lineTo(currentX, chartHost.getDrawAreaManager().getBottom());
                            }

                        } else {
                            // The current point is isolated, because the next step is also a gap
                            // or it is the last point. It gets a dot, and the area stays on the
                            // bottom edge.
                            canvas.drawCircle(currentX, currentY, style.breakPointRadius, paintProvider.getPointPaint());
                            areaPath.lineTo(lastX, chartHost.getDrawAreaManager().getBottom());
                            areaPath.lineTo(currentX, chartHost.getDrawAreaManager().getBottom());
                        }
                    } else {
                        linePath.cubicTo(midX, lastY, midX, currentY, currentX, currentY);
                        String log = String.format("cubicTo(%s, %s, %s, %s, %s, %s)", midX, lastY, midX, currentY, currentX, currentY);
                        LogKt.logVerbose("f7", new CubicToLog(log));
                        areaPath.cubicTo(midX, lastY, midX, currentY, currentX, currentY);
                    }

                    lastX = currentX;
                    lastY = currentY;
                }
                // Closes the area straight down from the last point to the bottom edge.
                areaPath.lineTo(lastX, chartHost.getDrawAreaManager().getBottom());
                //draw fill
                if (upperFillDrawable != null) {
                    canvas.save();
                    canvas.clipPath(areaPath);
                    LogKt.logVerbose("f7", new FillClipLog(this));
                    LogKt.logVerbose("f7", new FillBoundsLog(this));
                    // With a current selection and fillToSelection, the fill's right edge stops at
                    // the selected position's x, so only the part left of the selection is tinted.
                    // Otherwise it spans to the draw area's right edge. The top bound is 0, and
                    // the clip to areaPath keeps the gradient under the curve.
                    if (chartHost.getInteractiveManager().getCurrentHitPoint() != ChartPosition.NONE && style.fillToSelection) {
                        upperFillDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(), (int) 0, (int) toPixelX(getXValue(chartHost.getInteractiveManager().getCurrentHitPoint().positionIndex.midpoint())), (int) chartHost.getDrawAreaManager().getBottom());
                    } else {
                        LogKt.logVerbose("f7", new FillDefaultBoundsLog(this));
                        LogKt.logVerbose("f7", new FillDrawAreaLog(this));
                        upperFillDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(), (int) 0, (int) chartHost.getDrawAreaManager().getRight(), (int) chartHost.getDrawAreaManager().getBottom());
                    }
                    upperFillDrawable.draw(canvas);
                    canvas.restore();
                }
                Paint paint = paintProvider.getLinePaint();
                // A dividerValue other than -1 splits the line at that value's y. The part above
                // is clipped and stroked in upperLineColor, the part below in lowerLineColor.
                // Screen y grows downward, so the top-to-dividerY clip is the upper part. The
                // shared line paint keeps the lower color afterwards.
                if (style.dividerValue != -1) {
                    float dividerY = valueToY(style.dividerValue);
                    float top = chartHost.getDrawAreaManager().getTop();
                    float bot = chartHost.getDrawAreaManager().getBottom();
                    float left = chartHost.getDrawAreaManager().getLeft();
                    float right = chartHost.getDrawAreaManager().getRight();
                    paint.setColor(style.upperLineColor);
                    canvas.save();
                    canvas.clipRect(left, top, right, dividerY);
                    canvas.drawPath(linePath, paint);
                    canvas.restore();
                    paint.setColor(style.lowerLineColor);
                    canvas.save();
                    canvas.clipRect(left, dividerY, right, bot);
                    canvas.drawPath(linePath, paint);
                    canvas.restore();
                } else {
                    // Without a divider, the line is stroked once with the shared line paint as it
                    // stands.
                    canvas.drawPath(linePath, paint);
                }
            }

            // Each band is an index range held in an IntSize, with width as its first index and
            // height as its last. Each is drawn as its own smoothed segment over the main line.
            ArrayList<IntSize> bandList = style.bands;
            ArrayList<int[]> bandColors = style.bandColors;
            if (bandList != null && !bandList.isEmpty()) {
                // If colours are given but their count differs from the band count, no band is
                // drawn. Otherwise a band without colours, or with a null entry in bandColors,
                // gets no fill.
                if (bandColors != null && !bandColors.isEmpty() && bandList.size() != bandColors.size()) {
                    LogKt.logVerbose("f7", BandSizeMismatchLog.INSTANCE);
                } else {
                    for (int bandIndex = 0; bandIndex < bandList.size(); bandIndex++) {
                        bandLinePath.reset();
                        bandAreaPath.reset();
                        int realStart = bandList.get(bandIndex).width;
                        int realEnd = bandList.get(bandIndex).height;
                        float bandMinY;
                        float currentX, currentY;
                        float lastX, lastY, nextX;
                        int currentDataIndex;
                        // The start defaults to realStart, then moves to the first index in
                        // [realStart, realEnd) that has a value; bandMinY follows the start
                        // point's y.
                        lastX = toPixelX(getXValue(realStart));
                        lastY = getPixelY(realStart);
                        bandMinY = lastY;
                        for (int i = realStart; i < realEnd; i++) {
                            currentDataIndex = i;
                            if (chartHost.getChartDataManager().hasValue(currentDataIndex)) {
                                lastX = toPixelX(getXValue(i));
                                lastY = getPixelY(i);
                                bandMinY = lastY;
                                bandLinePath.moveTo(lastX, lastY);
                                bandAreaPath.moveTo(lastX, chartHost.getDrawAreaManager().getBottom());
                                bandAreaPath.lineTo(lastX, lastY);
                                break;
                            }
                        }
                        int realDrawDataIndex;
                        // This pass includes realEnd and skips deselected indexes. Its first hit
                        // is the start point again, which adds a zero-length curve. bandMinY keeps
                        // the smallest pixel y, which is the band's highest point, and later sets
                        // the top of the band fill.
                        for (int dataIndex = realStart; dataIndex <= realEnd; dataIndex++) {
                            realDrawDataIndex = dataIndex;
                            if (chartHost.getChartDataManager().hasValue(realDrawDataIndex)) {
                                if (style.deselectedIndexes != null && style.deselectedIndexes.contains(dataIndex)) {
                                    continue;
                                }
                                currentX = toPixelX(getXValue(dataIndex));
                                currentY = getPixelY(dataIndex);
                                if (currentY < bandMinY) {
                                    bandMinY = currentY;
                                }
                                float midX = (currentX - lastX) / 2 + lastX;
                                // Gaps split the band as in the main line. When minUnitGap is
                                // positive and realStart equals realEnd, the single point takes
                                // this branch, so with drawBreakPoint it becomes a dot. nextX
                                // reads dataIndex + 1 whether or not that index has a value.
                                if (style.minUnitGap > 0 && (Math.abs(currentX - lastX) > getMinPixelGap() || realStart == realEnd)) {
                                    nextX = currentX;
                                    bandLinePath.moveTo(currentX, currentY);
                                    nextX = dataIndex != realEnd ? toPixelX(getXValue(dataIndex + 1)) : nextX;
                                    // draw circle when consecutive point between is disappear
                                    if (style.drawBreakPoint && (Math.abs(nextX - currentX) > getMinPixelGap() || dataIndex == realEnd || realStart == realEnd)) {
                                        float radius = style.breakPointRadius;
                                        // The shared
                                        // paint is reset, so anything set on it earlier is lost.
                                        ChartConfig provider = paintProvider;
                                        provider.paint.reset();
                                        provider.paint.setAntiAlias(true);
                                        provider.paint.setStyle(Paint.Style.FILL);
                                        provider.paint.setColor(style.pointStyle.color);
                                        canvas.drawCircle(currentX, currentY, radius, provider.paint);
                                        bandAreaPath.lineTo(lastX, chartHost.getDrawAreaManager().getBottom());
                                        bandAreaPath.lineTo(currentX, chartHost.getDrawAreaManager().getBottom());
                                    } else {
                                        bandAreaPath.lineTo(lastX, chartHost.getDrawAreaManager().getBottom());
                                        bandAreaPath.lineTo(currentX, chartHost.getDrawAreaManager().getBottom());
                                        bandAreaPath.lineTo(currentX, currentY);
                                    }
                                    lastX = currentX;
                                    lastY = currentY;
                                } else {
                                    bandLinePath.cubicTo(midX, lastY, midX, currentY, currentX, currentY);
                                    String log = String.format("cubicTo(%s, %s, %s, %s, %s, %s)", midX, lastY, midX, currentY, currentX, currentY);
                                    LogKt.logVerbose("f7", new BandCubicToLog(log));
                                    bandAreaPath.cubicTo(midX, lastY, midX, currentY, currentX, currentY);

                                    lastX = currentX;
                                    lastY = currentY;
                                }

                            }
                        }
                        bandAreaPath.lineTo(lastX, chartHost.getDrawAreaManager().getBottom());
                        //draw fill
                        int[] colors = bandColors != null && !bandColors.isEmpty() ? bandColors.get(bandIndex) : null;
                        Drawable fill = colors != null ? new GradientBarDrawable(colors) : null;
                        if (fill != null) {
                            canvas.save();
                            canvas.clipPath(bandAreaPath);
                            if (chartHost.getInteractiveManager().getCurrentHitPoint() != ChartPosition.NONE && style.fillToSelection) {
                                fill.setBounds((int) chartHost.getDrawAreaManager().getLeft(), (int) chartHost.getDrawAreaManager().getTop(), (int) toPixelX(getXValue(chartHost.getInteractiveManager().getCurrentHitPoint().positionIndex.midpoint())), (int) chartHost.getDrawAreaManager().getBottom());
                            } else {
                                LogKt.logVerbose("f7", new BandFillBoundsLog(this));
                                LogKt.logVerbose("f7", new BandFillAreaLog(this));
                                fill.setBounds((int) toPixelX(getXValue(realStart)), (int) bandMinY, (int) toPixelX(getXValue(realEnd)), (int) chartHost.getDrawAreaManager().getBottom());
                            }
                            fill.draw(canvas);
                            canvas.restore();
                        }
                        Paint paint = paintProvider.getBandPaint();
                        if (style.bandPathEffect != null) {
                            paint.setPathEffect(style.bandPathEffect);
                        } else {
                            paint.setPathEffect(cornerEffect);
                        }
                        // The line color is the band's first gradient color, overridden by
                        // bandLineColor when that is not -1. With neither, the band paint keeps
                        // whatever color it last had.
                        if (colors != null) {
                            paint.setColor(colors[0]);
                        }
                        if (style.bandLineColor != -1) {
                            paint.setColor(style.bandLineColor);
                        }
                        LogKt.logVerbose("f7", BandDrawLog.INSTANCE);
                        canvas.drawPath(bandLinePath, paint);
                    }
                }
            }

            // Deselected points get dots of deselectedRadius. A dot is transparent unless one of
            // the entry's listeners resolves its source to an IntPair, whose first value sets the
            // color; when several do, the last one wins. The first index without an entry ends the
            // loop, so later deselected indexes get no dot this frame.
            if (style.deselectedIndexes != null && !style.deselectedIndexes.isEmpty()) {
                ChartConfig provider = paintProvider;
                provider.paint.reset();
                provider.paint.setAntiAlias(true);
                provider.paint.setStyle(Paint.Style.FILL);
                provider.paint.setColor(Color.TRANSPARENT);
                Paint paint = provider.paint;
                int itemNum = style.deselectedIndexes.size();
                for (int i = 0; i < itemNum; i++) {
                    int index = style.deselectedIndexes.get(i);
                    ChartEntry dataProvider = chartHost.getChartDataManager().getEntry(index);
                    if (dataProvider == null) {
                        break;
                    }
                    float drawX = toPixelX(getXValue(index));
                    float drawY = getPixelY(index);
                    paint.setColor(Color.TRANSPARENT);
                    if (dataProvider.listeners != null) {
                        for (ColorFactory<?> wrapperLine : dataProvider.listeners) {
                            Object info = wrapperLine.resolve(dataProvider.source);
                            if (info instanceof IntPair) {
                                paint.setColor(((IntPair) info).first);
                            }
                        }
                    }
                    canvas.drawCircle(drawX, drawY, style.deselectedRadius, paint);
                }
            }
            // Bit 32 of interactFlags enables a vertical indicator at the selected entry. With
            // requireTouch, it also needs a touch x that is not NaN. The x is the centre of the
            // entry's cached rect, and a NaN centre draws nothing.
            if (!data.isEmpty() && (style.interactFlags & 32) > 0) {
                ChartPosition indexPoint = chartHost.getInteractiveManager().getCurrentHitPoint();
                if (indexPoint.dataIndex != -1 && (!style.requireTouch || !Float.isNaN(chartHost.getInteractiveManager().touchX))) {
                    RectF itemRect = chartHost.getHmDataCacheCenter().getEntryRect(indexPoint.dataIndex);
                    float midX = (itemRect.left + itemRect.right) / 2;
                    if (!Float.isNaN(midX)) {
                        LogKt.logVerbose("f7", new IndicatorLineLog(midX, midX));
                        float top = chartHost.getDrawAreaManager().getTop();
                        float bot = chartHost.getDrawAreaManager().getBottom();
                        strokePaint.setStrokeWidth(style.indicatorWidth);
                        strokePaint.setColor(style.indicatorColor);
                        canvas.drawLine(midX, bot, midX, top, strokePaint);
                    }
                }
            }
            // The highlight dot passes the same selection tests as the indicator line and uses a
            // fresh paint each frame. It is colored highlightColor unless that is -1, in which
            // case lineColor is used.
            if ((style.interactFlags & 32) > 0 && style.highlightRadius > 0) {
                ChartPosition indexPoint = chartHost.getInteractiveManager().getCurrentHitPoint();
                if (indexPoint.dataIndex != -1 && (!style.requireTouch || !Float.isNaN(chartHost.getInteractiveManager().touchX))) {
                    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    RectF itemRect = chartHost.getHmDataCacheCenter().getEntryRect(indexPoint.dataIndex);
                    float midX = (itemRect.left + itemRect.right) / 2;
                    int color = -1 != style.highlightColor ? style.highlightColor : style.lineColor;
                    // dataIndex is the same data index that gives the entry rect above.
                    float midY = getPixelY(indexPoint.dataIndex);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(color);
                    canvas.drawCircle(midX, midY, style.highlightRadius, mPaint);

                    if (style.highlightStrokeWidth > 0) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setColor(Color.WHITE);
                        mPaint.setStrokeWidth(style.highlightStrokeWidth);
                        // The ring is centred half a stroke width outside the dot's edge, so it
                        // lies just outside the dot: radius 8 and stroke 4 put the ring at 10,
                        // covering 8 to 12.
                        canvas.drawCircle(midX, midY, style.highlightRadius + style.highlightStrokeWidth / 2f, mPaint);
                    }
                }
            }
        } else if ((style.drawType & 2) > 0 && chartHost.getChartDataManager().getPrimary().stageInfo != null) {
            // sleep stages: each a block over its minutes, as high as the stage is light
            StageScale scale = (StageScale) chartHost.getHmDataCacheCenter().xScale;
            InteractiveManager interactive = chartHost.getInteractiveManager();
            // Each block spans minuteX at fractions 0 and 1 of index i, scaled and shifted by the
            // interactive view. For example, minuteX values 100 and 130 with scale 2 and offset 50
            // give left 150 and right 210. The block runs from getPixelY(i) down to the bottom
            // edge, in its stage's color.
            for (int i = Math.max(visibleStart, 0); i <= visibleEnd; i++) {
                if (chartHost.getChartDataManager().hasValue(i)) {
                    float left = scale.minuteX(i, 0f) * interactive.scaleFactorX - interactive.currentViewOffsetX;
                    float right = scale.minuteX(i, 1f) * interactive.scaleFactorX - interactive.currentViewOffsetX;
                    int stage = chartHost.getChartDataManager().getPrimary().stageInfo.segments.get(i).stage;
                    canvas.drawRect(left, getPixelY(i), right, chartHost.getDrawAreaManager().getBottom(),
                            paintProvider.colorPaint(ChartDataFactory.stageColor(stage)));
                }
            }
        } else if ((style.drawType & 2) > 0) {
            LogKt.logVerbose("f7", LineModeLog.INSTANCE);
            LogKt.logVerbose("f7", new LineModeRendererLog(this));
            float startX, startY, lastX, lastY, currentX, currentY;
            lineOnlyPath.reset();
            areaOnlyPath.reset();
            bandLinePath.reset();
            bandAreaPath.reset();
            if (getVisibleCount() >= 1) {
                // With one visible item, only the point for getLastIndex() is drawn. Otherwise
                // the path begins at the first point with a value.
                int lastIndex = chartHost.getChartDataManager().getPrimary().endIndex;
                lastX = toPixelX(getXValue(lastIndex));
                lastY = getPixelY(lastIndex);
                // With exactly one visible item, the dot is drawn only when singlePointRadius is
                // positive, and no path or band is drawn.
                if (getVisibleCount() == 1) {
                    if (style.singlePointRadius > 0) {
                        Paint paint = paintProvider.getLinePaint();
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(lastX, lastY, style.singlePointRadius, paint);
                    }
                } else {
                    // The path starts at the first index from visibleStart - 1 onward that has a
                    // value; the search stops at visibleEnd + 1.
                    int firstIndex = this.visibleStart - 1;
                    while (firstIndex < visibleEnd + 1 && !chartHost.getChartDataManager().hasValue(firstIndex)) {
                        firstIndex++;
                    }
                    lastX = toPixelX(getXValue(firstIndex));
                    lastY = getPixelY(firstIndex);
                    areaOnlyPath.moveTo(lastX, chartHost.getDrawAreaManager().getBottom());
                    lineOnlyPath.moveTo(lastX, lastY);
                    areaOnlyPath.lineTo(lastX, lastY);
                    int currentDataIndex;
                    // The loop covers one index beyond each side of the visible range, so segments
                    // crossing the left and right edges are drawn too. Points are joined by
                    // straight lineTo segments, with no gap handling and no skipping of deselected
                    // points.
                    for (currentDataIndex = this.visibleStart - 1; currentDataIndex <= visibleEnd + 1; currentDataIndex++) {
                        if (chartHost.getChartDataManager().hasValue(currentDataIndex)) {
                            currentX = toPixelX(getXValue(currentDataIndex));
                            currentY = getPixelY(currentDataIndex);
                            lineOnlyPath.lineTo(currentX, currentY);
                            areaOnlyPath.lineTo(currentX, currentY);
                            Function0 log = new LinePointLog(currentX, currentY);
                            LogKt.logVerbose("f7", log);
                            lastX = currentX;
                            lastY = currentY;
                        }
                    }
                    areaOnlyPath.lineTo(lastX, chartHost.getDrawAreaManager().getBottom());
                    //draw fill
                    if (upperFillDrawable != null) {
                        LogKt.logVerbose("f7", LineFillLog.INSTANCE);
                        canvas.save();
                        canvas.clipPath(areaOnlyPath);
                        LogKt.logVerbose("f7", new LineFillClipLog(this));
                        LogKt.logVerbose("f7", new LineFillBoundsLog(this));
                        // The selection rule matches the smoothed fill, but here the top bound is
                        // the draw area's top.
                        if (chartHost.getInteractiveManager().getCurrentHitPoint() != ChartPosition.NONE && style.fillToSelection) {
                            upperFillDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(), (int) chartHost.getDrawAreaManager().getTop(), (int) toPixelX(getXValue(chartHost.getInteractiveManager().getCurrentHitPoint().positionIndex.midpoint())), (int) chartHost.getDrawAreaManager().getBottom());
                        } else {
                            LogKt.logVerbose("f7", new LineFillDefaultBoundsLog(this));
                            LogKt.logVerbose("f7", new LineFillDrawAreaLog(this));
                            upperFillDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(), (int) chartHost.getDrawAreaManager().getTop(), (int) chartHost.getDrawAreaManager().getRight(), (int) chartHost.getDrawAreaManager().getBottom());
                        }
                        upperFillDrawable.draw(canvas);
                        canvas.restore();
                    }
                    Paint paint = paintProvider.getLinePaint();
                    paint.setPathEffect(cornerEffect);
                    LogKt.logVerbose("f7", LineDrawLog.INSTANCE);
                    // The style's shader and stroke width override the shared line paint only for
                    // this draw. The paint's own values are saved first and put back after, so
                    // later draws with it see its earlier shader and width. Its path effect stays
                    // set to cornerEffect.
                    Shader paintShader = paint.getShader();
                    float paintWidth = paint.getStrokeWidth();
                    if (style.shader != null) paint.setShader(style.shader);
                    if (style.strokeWidth > 0) paint.setStrokeWidth(style.strokeWidth);
                    canvas.drawPath(lineOnlyPath, paint);
                    paint.setShader(paintShader);
                    paint.setStrokeWidth(paintWidth);
                    // The band paths are reset before each band, so each draw shows only that
                    // band.
                    ArrayList<IntSize> bandList = style.bands;
                    if (bandList != null && !bandList.isEmpty()) {
                        for (int j = 0; j < bandList.size(); j++) {
                            bandLinePath.reset();
                            bandAreaPath.reset();
                            int realStart, realEnd;
                            realStart = bandList.get(j).width;
                            realEnd = bandList.get(j).height;
                            // Each straight-mode band starts at realStart's point even when that
                            // index has no value. It joins the indexes through realEnd that have
                            // values with straight lines, then closes down at the last x reached.
                            startX = toPixelX(getXValue(realStart));
                            startY = getPixelY(realStart);

                            bandAreaPath.moveTo(startX, chartHost.getDrawAreaManager().getBottom());
                            bandLinePath.moveTo(startX, startY);
                            bandAreaPath.lineTo(startX, startY);
                            currentX = startX;
                            for (currentDataIndex = realStart; currentDataIndex <= realEnd; currentDataIndex++) {
                                if (chartHost.getChartDataManager().hasValue(currentDataIndex)) {
                                    currentX = toPixelX(getXValue(currentDataIndex));
                                    currentY = getPixelY(currentDataIndex);

                                    bandLinePath.lineTo(currentX, currentY);
                                    bandAreaPath.lineTo(currentX, currentY);
                                    LogKt.logVerbose("f7", new BandPointLog(currentX, currentY));
                                }
                            }
                            bandAreaPath.lineTo(currentX, chartHost.getDrawAreaManager().getBottom());
                            //draw fill
                            if (lowerFillDrawable != null) {
                                LogKt.logVerbose("f7", BandFillLog.INSTANCE);
                                canvas.save();
                                canvas.clipPath(bandAreaPath);
                                if (chartHost.getInteractiveManager().getCurrentHitPoint() != ChartPosition.NONE && style.fillToSelection) {
                                    lowerFillDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(), (int) chartHost.getDrawAreaManager().getTop(), (int) toPixelX(getXValue(chartHost.getInteractiveManager().getCurrentHitPoint().positionIndex.midpoint())), (int) chartHost.getDrawAreaManager().getBottom());
                                } else {
                                    LogKt.logVerbose("f7", new BandFillDefaultBoundsLog(this));
                                    LogKt.logVerbose("f7", new BandFillDrawAreaLog(this));
                                    lowerFillDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(), (int) chartHost.getDrawAreaManager().getTop(), (int) chartHost.getDrawAreaManager().getRight(), (int) chartHost.getDrawAreaManager().getBottom());
                                }
                                lowerFillDrawable.draw(canvas);
                                canvas.restore();
                            }
                            Paint paint1 = paintProvider.getBandPaint();
                            if (style.bandPathEffect != null) {
                                paint1.setPathEffect(style.bandPathEffect);
                            } else {
                                paint1.setPathEffect(cornerEffect);
                            }
                            LogKt.logVerbose("f7", BandLineDrawLog.INSTANCE);
                            canvas.drawPath(bandLinePath, paint1);
                        }
                    }
                }
            }
        } else if ((style.drawType & 8) > 0) {
        } else if ((style.drawType) > 0) {
        }
        canvas.restore();
    }

    public float cachedMinGap;

    /**
     * A cached value of 0 means the gap has not been computed yet, so a result that is itself 0 is
     * recomputed on every call.
     */
    public final float getMinPixelGap() {
        if (cachedMinGap == 0) {
            // pixel width of the minimum unit gap, computed once
            cachedMinGap = chartHost.getHmDataCacheCenter().valueToPixel(style.minUnitGap) - chartHost.getDrawAreaManager().getLeft();
            // Rounds up to three decimals, away from zero, so a width of 2.0625 becomes 2.063.
            cachedMinGap = new BigDecimal(cachedMinGap).setScale(3, BigDecimal.ROUND_UP).floatValue();
        }
        return cachedMinGap;
    }
}
