/*
 * Draws every data series of the chart as either a smooth cubic curve or a straight polyline,
 * chosen by style.drawMode. Either mode can first fill the area under the line with a gradient
 * drawable clipped to that area; the curve mode can also draw a highlight circle at the current
 * hit point. The Path fields are reused across series and frames and are reset before each series
 * is built. getYCoordinate turns a series' entry at an index into a pixel y, falling back to the
 * nearest entry when the index has none.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;

import com.normezo.chart.chart.HMChart;

import java.util.ArrayList;

/**
 * 平滑的线条图渲染器
 */
public class SmoothLineRenderer extends ChartRenderer<ChartSeriesData> {
    /**
     * Smooth mode: the curve through the visible points.
     */
    public Path linePath = new Path();

    /**
     * Smooth mode: the same curve closed down to the draw area bottom, used as the clip for the
     * gradient fill.
     */
    public Path areaPath = new Path();

    public Path curvePath = new Path();

    public Path clipPath = new Path();

    /**
     * Rounds the joins of the straight polyline with a corner radius of 45.
     */
    public PathEffect pathEffect = new CornerPathEffect(45);

    /**
     * Only replaced when gradientColors is configured; colors then needs at least one row per
     * series.
     */
    public Drawable clipDrawable;

    public ChartTheme renderConfig;

    public SmoothLineRenderer(HMChart iChartHost, ChartConfig chartConfig) {
        super(iChartHost, chartConfig);

        this.renderConfig = iChartHost.getRenderConfigManager().state;
    }

    @Override
    public void draw(Canvas canvas, int index, int itemCount, float progress) {
        super.draw(canvas, index, itemCount, progress);
        int[][] colors = style.gradientColors;
        if (chartHost.getChartDataManager().items == null) {
            return;
        }
        for (int barIndex = 0; barIndex < chartHost.getChartDataManager().items.length; barIndex++) {
            if (colors != null) {
                clipDrawable = new GradientBarDrawable(colors[barIndex]);
            }
            canvas.save();
            // flag 4: smooth cubic curve, flag 2: straight polyline
            if ((style.drawMode & 4) > 0) {
                // Collects the indices from the clamped visibleStart through visibleEnd inclusive
                // that hold a value; gaps are skipped, so the curve joins the points on either
                // side of a gap.
                int startIndex = Math.max(this.visibleStart, 0);
                int endIndex = this.visibleEnd + 1;
                ArrayList<Integer> indexList = new ArrayList<>();
                ArrayList<Integer> indexList2 = new ArrayList<>();
                while (startIndex < endIndex) {
                    if (chartHost.getChartDataManager().hasValue(startIndex)) {
                        indexList.add(startIndex);
                        indexList2.add(startIndex);
                    }
                    startIndex++;
                }
                // A curve needs two points; with fewer, nothing is drawn for this series, but the
                // highlight below is still attempted.
                if (indexList2.size() < 2) {
                    LogKt.logVerbose("g7", SmoothPointsMissingLog.INSTANCE);
                } else {
                    linePath.reset();
                    areaPath.reset();
                    float xPos = this.toPixelX(getXValue(indexList2.get(0)));
                    float yPos = getYCoordinate(barIndex, indexList2.get(0));
                    float xExpand;
                    float yExpand;
                    linePath.moveTo(xPos, yPos);
                    // The area path starts at the bottom under the first point and rises to it, so
                    // its filled region is bounded by the curve and the bottom edge.
                    areaPath.moveTo(xPos, chartHost.getDrawAreaManager().getBottom());
                    areaPath.lineTo(xPos, yPos);
                    for (int i = 1; i < indexList2.size(); i++) {
                        xExpand = this.toPixelX(getXValue(indexList2.get(i)));
                        yExpand = getYCoordinate(barIndex, indexList2.get(i));
                        // control points sit halfway between the two points horizontally
                        float cpx = xPos + (xExpand - xPos) / 2;
                        LogKt.logVerbose("g7", new CurrentPosLog(String.format("currentPos=%s, %s", Float.valueOf(xExpand), Float.valueOf(yExpand))));
                        // Both control points share the midpoint x, which makes the curve flat at
                        // each data point; from (0,100) to (40,20) this gives
                        // cubicTo(20,100,20,20,40,20).
                        linePath.cubicTo(cpx, yPos, cpx, yExpand, xExpand, yExpand);
                        LogKt.logVerbose("g7", new CubicToLog(String.format("cubicTo(%s, %s, %s, %s, %s, %s)", Float.valueOf(cpx), Float.valueOf(yPos), Float.valueOf(cpx), Float.valueOf(yExpand), Float.valueOf(xExpand), Float.valueOf(yExpand))));
                        areaPath.cubicTo(cpx, yPos, cpx, yExpand, xExpand, yExpand);
                        xPos = xExpand;
                        yPos = yExpand;
                    }
                    // Drops to the bottom under the last point; filling closes the contour back to
                    // the start.
                    areaPath.lineTo(xPos, chartHost.getDrawAreaManager().getBottom());
                    if (clipDrawable != null) {
                        // This inner save and restore limits the area clip to the gradient, so the
                        // line drawn afterwards is not clipped.
                        canvas.save();
                        canvas.clipPath(areaPath);
                        LogKt.logVerbose("g7", new SmoothClipLog(this));
                        // When a point is selected and clipToSelection is on, the fill stops at
                        // the selected point's x, so only the part left of the selection is
                        // shaded.
                        if (chartHost.getInteractiveManager().getCurrentHitPoint() != ChartPosition.NONE && renderConfig.motion.clipToSelection) {
                            clipDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(),
                                    0,
                                    (int) toPixelX(getXValue(chartHost.getInteractiveManager().getCurrentHitPoint().positionIndex.midpoint())),
                                    (int) chartHost.getDrawAreaManager().getBottom());
                        } else {
                            LogKt.logVerbose("g7", new SmoothBoundsLog(this));
                            LogKt.logVerbose("g7", new SmoothAreaLog(this));
                            clipDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(),
                                    0,
                                    (int) chartHost.getDrawAreaManager().getRight(),
                                    (int) chartHost.getDrawAreaManager().getBottom());
                        }
                        clipDrawable.draw(canvas);
                        canvas.restore();
                    }
                    Paint paint = paintProvider.getPaint(barIndex);
                    canvas.drawPath(linePath, paint);
                }
                // The highlight requires flag 32 in highlightFlags and a positive radius, an entry
                // at the hit index, and, when requireTouch is set, a touch x that is not NaN.
                int chartMode = renderConfig.motion.highlightFlags;
                if ((chartMode & 32) > 0) {
                    if (style.highlightRadius > 0) {
                        ChartPosition hitControlResult = chartHost.getInteractiveManager().getCurrentHitPoint();
                        if (hitControlResult.dataIndex != -1
                            && chartHost.getChartDataManager().getEntry(hitControlResult.positionIndex.midpoint()) != null
                            && (!renderConfig.motion.requireTouch || !Float.isNaN(chartHost.getInteractiveManager().touchX))) {
                            // Copies the series paint so that the style and colour changes below
                            // do not alter the paint the provider returns.
                            Paint circlePaint = new Paint(paintProvider.getPaint(barIndex));
                            float left = toPixelX(getXValue(hitControlResult.positionIndex.midpoint()));
                            left = adjustX(left);
                            int color;
                            // The colour comes from highlightColors[barIndex]; if that throws, for
                            // example on a short array, it comes from lineColors[barIndex]; if
                            // that throws too, it comes from motion.defaultColor. White is used
                            // when no highlight colours are set.
                            try {
                                if (this.style.highlightColors != null) {
                                    try {
                                        color = style.highlightColors[barIndex];
                                    } catch (Exception e) {
                                        LogKt.logInfo("g7", new HighlightColorErrorLog(e));
                                        color = style.lineColors[barIndex];
                                    }
                                } else {
                                    color = Color.WHITE;
                                }
                            } catch (Exception e) {
                                LogKt.logInfo("g7", new LineColorErrorLog(e));
                                color = renderConfig.motion.defaultColor;
                            }

                            float top = getYCoordinate(barIndex, hitControlResult.positionIndex.midpoint());
                            circlePaint.setStyle(Paint.Style.FILL);
                            circlePaint.setColor(color);
                            canvas.drawCircle(left, top, style.highlightRadius, circlePaint);
                            if (style.highlightStrokeWidth > 0) {
                                circlePaint.setStyle(Paint.Style.STROKE);
                                circlePaint.setColor(Color.WHITE);
                                circlePaint.setStrokeWidth(style.highlightStrokeWidth);
                                // The stroke is centred on radius + width/2, so the ring lies just
                                // outside the fill: with radius 6 and width 4 it spans 6 to 10.
                                canvas.drawCircle(left, top, style.highlightRadius + style.highlightStrokeWidth / 2, circlePaint);
                            }

                        }
                    }
                }
            } else if ((style.drawMode & 2) > 0) {
                LogKt.logVerbose("g7", LineModeLog.INSTANCE);
                LogKt.logVerbose("g7", new LineModeStateLog(this));
                curvePath.reset();
                clipPath.reset();
                // The polyline starts at the primary series' startIndex, then adds every index
                // from visibleStart - 1 to visibleEnd + 1 inclusive that holds a value, so points
                // just off-screen keep the line running to the edges.
                if (getVisibleCount() >= 2) {
                    int firstIndex = this.chartHost.getChartDataManager().getPrimary().startIndex;
                    float xPos = this.toPixelX(getXValue(firstIndex));
                    float yPos = getYCoordinate(barIndex, firstIndex);
                    clipPath.moveTo(xPos, chartHost.getDrawAreaManager().getBottom());
                    curvePath.moveTo(xPos, yPos);
                    clipPath.lineTo(xPos, yPos);
                    int i = this.visibleStart - 1;
                    for (int e = this.visibleEnd + 1; i <= e; i += 1) {
                        if (chartHost.getChartDataManager().hasValue(i)) {
                            xPos = this.toPixelX(this.getXValue(i));
                            yPos = getYCoordinate(barIndex, i);
                            curvePath.lineTo(xPos, yPos);
                            clipPath.lineTo(xPos, yPos);
                            LogKt.logVerbose("g7", new LinePointLog(xPos, yPos));
                        }
                    }
                    // Closes the fill region down to the bottom under the last added point.
                    clipPath.lineTo(xPos, chartHost.getDrawAreaManager().getBottom());
                    if (clipDrawable != null) {
                        LogKt.logVerbose("g7", LineClipStartLog.INSTANCE);
                        canvas.save();
                        canvas.clipPath(clipPath);
                        LogKt.logVerbose("g7", new LineClipLog(this));
                        if (chartHost.getInteractiveManager().getCurrentHitPoint() != ChartPosition.NONE && renderConfig.motion.clipToSelection) {
                            // Unlike the smooth mode, the fill bounds start at the draw area top
                            // rather than at 0.
                            clipDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(),
                                    (int) chartHost.getDrawAreaManager().getTop(),
                                    (int) toPixelX(getXValue(chartHost.getInteractiveManager().getCurrentHitPoint().positionIndex.midpoint())),
                                    (int) chartHost.getDrawAreaManager().getBottom());
                        } else {
                            LogKt.logVerbose("g7", new LineBoundsLog(this));
                            LogKt.logVerbose("g7", new LineAreaLog(this));
                            clipDrawable.setBounds((int) chartHost.getDrawAreaManager().getLeft(),
                                    (int) chartHost.getDrawAreaManager().getTop(),
                                    (int) chartHost.getDrawAreaManager().getRight(),
                                    (int) chartHost.getDrawAreaManager().getBottom());
                        }
                        clipDrawable.draw(canvas);
                        canvas.restore();
                    }
                    Paint paint = paintProvider.getPaint(barIndex);
                    // The corner effect is set on the provider's paint right before the polyline
                    // is drawn with it.
                    paint.setPathEffect(pathEffect);
                    LogKt.logVerbose("g7", LineDrawLog.INSTANCE);
                    canvas.drawPath(curvePath, paint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Needs the chart data list to be set first, otherwise it throws IllegalStateException. index
     * selects the series and valueIndex the entry; if the exact entry is missing, the nearest one
     * across the whole series is used, and 0 is returned when none is found.
     */
    public final float getYCoordinate(int index, int valueIndex) {
        ChartDataManager chartDataManager = chartHost.getChartDataManager();
        FloatSumEntry entry;
        if (chartDataManager.items == null) {
            throw new IllegalStateException("call setChartDataListFirst");
        }

        entry = (FloatSumEntry) chartDataManager.items[index].getEntry(valueIndex);
        if (entry == null) {
            // no entry at this index: fall back to the nearest one in the data set
            entry = chartDataManager.findNearestEntry(chartDataManager.items[index], 0, chartDataManager.items[index].getEntryCount() - 1, valueIndex);
        }
        if (entry == null) {
            return 0;
        }

        return valueToY(entry.getValue());
    }
}
