/*
 * Draws a chart's axis overlay onto a Canvas in one onDraw pass, with each layer switched on by a
 * bit in style.type or style.displayFlags. Layers go down in a fixed order: axis line, marker
 * line, arrows, fill strip, header band, touch bubble and dot, ticks and labels per index,
 * data-set labels and guide lines, then zone rectangles last so they cover what lies beneath.
 * Several blocks share the one ChartConfig.paint object, so each sets the fields it needs before
 * drawing. The pointer X comes from getPointerX, swapped for centerOnSelection when
 * isPointerHidden is true. The bubble geometry is kept in the arc fields across draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.SparseArray;

import com.normezo.chart.chart.HMChart;

/**
 * 绘制坐标轴、箭头、刻度、标签以及跟随触摸点的气泡
 */
public class AxisOverlayRenderer extends ChartRenderer<ChartStyle> {

    /**
     * Reused for the header band on each draw; it is reset before being rebuilt so old segments do
     * not pile up.
     */
    public Path linePath = new Path();

    /**
     * NaN marks the bubble geometry as not yet computed; the first draw with displayFlags bit 2
     * fills this and the three fields below from style.circleRadius, and they are not recomputed
     * afterwards.
     */
    public float arcRadius = Float.NaN;
    /**
     * Half width and half height of the two side ovals that round the bubble into the band; both
     * are set to 2 × arcRadius.
     */
    public float arcHalfWidth, arcHalfHeight;
    /**
     * Angle in degrees where each side oval meets the centre circle, chosen so the curves join
     * without a gap.
     */
    public float arcAngle;
    /**
     * Outline of the bubble, rebuilt on each draw from the three rects.
     */
    public Path arcPath = new Path();
    /**
     * Allocated on the first bubble draw and reused after that; the dot block also reads
     * centerRect, so the bubble block must run before it in the same pass.
     */
    public RectF leftRect = null, rightRect = null, centerRect = null;

    /**
     * Set to the bubble's diameter (the centerRect width) each time the dot is drawn; the local
     * labelWidth variables in onDraw are separate.
     */
    public float labelWidth = Float.NaN;

    public AxisOverlayRenderer(HMChart chart, ChartConfig config) {
        super(chart, config);
    }

    /**
     * The touchX argument only goes to super; the pointer position is read from the interactive
     * manager instead.
     */
    @Override
    public void onDraw(Canvas canvas, int drawType, int drawIndex, float touchX) {
        super.onDraw(canvas, drawType, drawIndex, touchX);
        // leftEdge comes straight from style, while rightEdge and axisEdge are insets from the
        // draw area's right and bottom; actualAxisY is where the axis line, side arrows, fill and
        // ticks sit.
        float leftEdge = style.leftEdge;
        // 获取右侧偏移的数据
        float rightEdge = chartHost.getDrawAreaManager().getRight() - style.rightInset;
        // 底部信息,根据底部偏移来处理
        float axisEdge = chartHost.getDrawAreaManager().getBottom() - style.bottomInset;
        float actualAxisY = chartHost.getDrawAreaManager().getBottom() - style.axisOffset;

        // 绘制水平轴线
        if ((style.type & 2) > 0) {
            canvas.drawLine(leftEdge, actualAxisY, rightEdge, actualAxisY, paintProvider.axisPaint());
        }
        // 绘制标记位置的竖线
        if ((style.type & 4) > 0) {
            float baseX = style.markerX;
            // The paint provider is the ChartConfig itself; its shared paint is reset here so
            // settings left by other blocks do not carry over into the marker line.
            ChartConfig impl = (ChartConfig) paintProvider;
            impl.paint.reset();
            impl.paint.setAntiAlias(true);
            ChartTheme theme = impl.theme;
            impl.paint.setColor(theme.axisTheme.markerColor);
            impl.paint.setStrokeWidth(theme.axisTheme.markerWidth);
            // Runs from the canvas top (y 0) down to axisEdge, at markerX.
            canvas.drawLine(baseX, 0, baseX, axisEdge, impl.paint);
        }
        // 右边的箭头
        if ((style.type & 0x100) > 0) {
            float bottom = chartHost.getDrawAreaManager().getBottom() - style.axisOffset;
            float baseX = rightEdge;
            float baseY = bottom;
            // Each leg runs back from the tip at 45 degrees, so both offsets are arcLength ×
            // 0.7071; with arcLength 10 the legs end about 7.07 px left of rightEdge and 7.07 px
            // above and below the axis, a chevron pointing right.
            float edgeX1 = (float) (baseX - (style.arcLength * Math.cos(Math.PI / 4)));
            float edgeY1 = (float) (baseY - (style.arcLength * Math.sin(Math.PI / 4)));
            float edgeX2 = edgeX1;
            float edgeY2 = (float) (baseY + (style.arcLength * Math.sin(Math.PI / 4)));
            canvas.drawLine(baseX, baseY, edgeX1, edgeY1, paintProvider.arcPaint());
            canvas.drawLine(baseX, baseY, edgeX2, edgeY2, paintProvider.arcPaint());
        }
        // 左边的箭头
        if ((style.type & 0x400) > 0) {
            float bottom = chartHost.getDrawAreaManager().getBottom() - style.axisOffset;
            float baseX = leftEdge;
            float baseY = bottom;
            // Mirror of the right arrow: the legs go right of leftEdge, so the chevron points
            // left.
            float edgeX1 = (float) (baseX + (style.arcLength * Math.cos(Math.PI / 4)));
            float edgeY1 = (float) (baseY - (style.arcLength * Math.sin(Math.PI / 4)));
            float edgeX2 = edgeX1;
            float edgeY2 = (float) (baseY + (style.arcLength * Math.sin(Math.PI / 4)));
            canvas.drawLine(baseX, baseY, edgeX1, edgeY1, paintProvider.arcPaint());
            canvas.drawLine(baseX, baseY, edgeX2, edgeY2, paintProvider.arcPaint());
        }
        // 底部箭头
        if ((style.type & 0x800) > 0) {
            float baseX = style.markerX;
            float baseY = axisEdge;
            // Tip at axisEdge with legs rising at 45 degrees to both sides, so the chevron points
            // down at markerX; leg length here is arcWidth, not arcLength.
            float edgeX1 = (float) (baseX - (style.arcWidth * Math.sin(Math.PI / 4)));
            float edgeX2 = (float) (baseX + (style.arcWidth * Math.sin(Math.PI / 4)));
            float edgeY = (float) (baseY - (style.arcWidth * Math.cos(Math.PI / 4)));
            canvas.drawLine(baseX, baseY, edgeX1, edgeY, paintProvider.verticalArcPaint());
            canvas.drawLine(baseX, baseY, edgeX2, edgeY, paintProvider.verticalArcPaint());
        }
        // 顶部箭头
        if ((style.type & 0x200) > 0) {
            float baseX = style.markerX;

            // Tip at the canvas top with legs going down, so this chevron points up.
            float baseY = 0;
            float edgeX1 = (float) (baseX - (style.arcWidth * Math.sin(Math.PI / 4)));
            float edgeX2 = (float) (baseX + (style.arcWidth * Math.sin(Math.PI / 4)));
            float edgeY = (float) (baseY + (style.arcWidth * Math.cos(Math.PI / 4)));
            canvas.drawLine(baseX, baseY, edgeX1, edgeY, paintProvider.verticalArcPaint());
            canvas.drawLine(baseX, baseY, edgeX2, edgeY, paintProvider.verticalArcPaint());
        }
        // 绘制填充的部分
        if ((style.type & 0x1000) > 0) {
            // The rect runs from the axis line down to the draw-area bottom, a strip axisOffset px
            // tall.
            float bottom = chartHost.getDrawAreaManager().getBottom() - style.axisOffset;
            float top = chartHost.getDrawAreaManager().getBottom();
            ChartConfig impl = (ChartConfig) paintProvider;
            impl.paint.reset();
            impl.paint.setAntiAlias(true);
            impl.paint.setColor(impl.theme.axisTheme.fillColor);
            canvas.drawRect(leftEdge, bottom, rightEdge, top, impl.paint);
        }
        // Largest labelHeight result among the visible points; it pushes the label baseline,
        // header band and bubble down, and stays 0 when labels are off or dataSets is null.
        float maxTextWidth = 0.0f;
        // 遍历可见范围内的标签数据,找到标签占的最大尺寸
        if ((style.type & 0x20) > 0 && style.dataSets != null) {
            // Runs one index past visibleEnd so the partly visible next label counts too. Indexes
            // without a point are skipped.
            for (int i = visibleStart; i <= visibleEnd + 1; i++) {
                ChartPoint point = style.dataSets.get(i);
                if (point == null) {
                    continue;
                }
                float labelWidth = labelHeight(paintProvider.labelPaint(null), point.label);
                if (maxTextWidth < labelWidth) {
                    maxTextWidth = labelWidth;
                }
            }
        }
        // 绘制头部的数据
        if ((style.displayFlags & 8) > 0) {
            linePath.reset();
            // computeLabelY already adds headerOffset, so the band top is drawTop + labelOffsetX +
            // maxTextWidth + 2 × headerOffset; with 0, 12, 30 and 4 that is 50, and the band then
            // extends headerHeight further down.
            float top = computeLabelY(maxTextWidth) + style.headerOffset;
            float bottom = top + style.headerHeight;
            // Open path from bottom-left, up, across the full width and down; filling closes it
            // back to the start.
            linePath.moveTo(0, bottom);
            linePath.lineTo(0, top);
            linePath.lineTo(chartHost.getDrawAreaManager().getRight(), top);
            linePath.lineTo(chartHost.getDrawAreaManager().getRight(), bottom);
            ChartConfig impl = (ChartConfig) paintProvider;
            impl.paint.setAntiAlias(true);
            impl.paint.setColor(style.headerColor);
            impl.paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(linePath, impl.paint);
        }
        // 画气泡的处理,这里处理了,画的圆点和圆点滑落的区域
        if ((style.displayFlags & 2) > 0) {
            // arcRadius = 2 × circleRadius and each side half-size is twice that; with
            // circleRadius 5, arcRadius is 10, the half-sizes are 20 and arcAngle = acos(20/30) ≈
            // 48.19 degrees.
            if (Float.isNaN(arcRadius)) {
                arcRadius = 2.0f * style.circleRadius;
                arcHalfWidth = arcHalfHeight = arcRadius * 2.0f;
                arcAngle = (float) Math.toDegrees(Math.acos(arcHalfWidth / (arcRadius + arcHalfWidth)));
            }

            if (leftRect == null) {
                leftRect = new RectF();
                rightRect = new RectF();
                centerRect = new RectF();
            }
            float pointerX = getPointerX();
            // When a hit is valid but the touch coordinates are NaN, the bubble centres on the
            // selected entry instead of the clamped touch X.
            if (isPointerHidden()) {
                pointerX = centerOnSelection(pointerX);
            }
            float top = computeLabelY(maxTextWidth) + style.headerOffset;
            // tan(48.19°) ≈ 1.118, so with half-size 20 the side centres sit 22.36 px left and
            // right of the pointer and 20 px above top; their distance to the pointer point is
            // sqrt(22.36² + 20²) = 30 = arcRadius + half-size, so each side oval just touches the
            // centre circle.
            float arcLeftCenterX = pointerX - (float) Math.tan(Math.PI * arcAngle / 180.0f) * arcHalfWidth;
            float arcRightCenterX = pointerX + (float) Math.tan(Math.PI * arcAngle / 180.0f) * arcHalfHeight;

            // The side ovals lie wholly above the band top and touch it at their bottom point.
            leftRect.left = arcLeftCenterX - arcHalfWidth;
            leftRect.bottom = top;
            leftRect.top = top - 2.0f * arcHalfWidth;
            leftRect.right = arcLeftCenterX + arcHalfWidth;

            // The centre circle is centred on the band top, so its upper half rises above the
            // band.
            centerRect.left = pointerX - arcRadius;
            centerRect.right = pointerX + arcRadius;
            centerRect.top = top - arcRadius;
            centerRect.bottom = top + arcRadius;

            rightRect.left = arcRightCenterX - arcHalfHeight;
            rightRect.bottom = top;
            rightRect.top = top - 2.0f * arcHalfHeight;
            rightRect.right = arcRightCenterX + arcHalfHeight;

            arcPath.reset();
            // Starts on the band top under the left oval, follows its lower-right edge to the
            // tangent point, crosses the top of the centre circle through 270 degrees (straight up
            // on screen), comes down the right oval and returns to the band top; filled in the
            // header colour, this reads as a bump growing out of the band.
            arcPath.moveTo(leftRect.centerX(), top);
            arcPath.arcTo(leftRect, 90.0f, -arcAngle);
            arcPath.arcTo(centerRect, 270.0f - arcAngle, 2 * arcAngle);
            arcPath.arcTo(rightRect, 90.0f + arcAngle, -arcAngle);
            arcPath.lineTo(rightRect.centerX(), top);
            ChartConfig impl = (ChartConfig) paintProvider;
            impl.paint.setAntiAlias(true);
            impl.paint.setColor(style.headerColor);
            impl.paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(arcPath, impl.paint);
        }
        // Uses the same flag as the bubble and reads centerRect, which the block above has just
        // filled.
        if ((style.displayFlags & 2) > 0) {
            float pointerX = getPointerX();
            if (isPointerHidden()) {
                pointerX = centerOnSelection(pointerX);
            }
            float radius = style.circleRadius;
            labelWidth = centerRect.width();
            float top = centerRect.top;
            ChartConfig impl = (ChartConfig) paintProvider;
            impl.paint.setAntiAlias(true);
            impl.paint.setColor(style.circleColor);
            impl.paint.setStyle(Paint.Style.FILL);
            // Dot centre is centerRect.top + circleRadius = top − circleRadius; with circleRadius
            // 5 the dot spans top − 10 to top and touches the bubble's peak.
            canvas.drawCircle(pointerX, top + radius, radius, impl.paint);
        } else if ((style.displayFlags & 4) > 0) {
            LogKt.logVerbose("y6", PopLabelMessage.INSTANCE);
        }
        // 当前可以显示的进度的索引的最小值与最大值,获取X的位置索引作为X的值
        for (int index = visibleStart; index <= visibleEnd + 1; index++) {
            float indexF = toPixelX(getXValue(index));
            // 刻度的处理
            if ((style.type & 8) > 0) {
                if (style.dataSets != null) {
                    ChartPoint point = style.dataSets.get(index);
                    if (point != null) {
                        // The tick X comes from point.dataIndex while labels use the loop index;
                        // the tick rises tickSize px from the axis line.
                        float tickX = toPixelX(getXValue(point.dataIndex));
                        float tickBottom = chartHost.getDrawAreaManager().getBottom() - style.axisOffset;
                        float tickTop = chartHost.getDrawAreaManager().getBottom() - style.axisOffset - style.tickSize;

                        ChartConfig impl = (ChartConfig) paintProvider;
                        impl.paint.reset();
                        impl.paint.setAntiAlias(true);
                        ChartTheme theme = impl.theme;
                        impl.paint.setColor(theme.axisTheme.tickColor);
                        impl.paint.setStrokeWidth(theme.axisTheme.tickWidth);
                        canvas.drawLine(tickX, tickBottom, tickX, tickTop, impl.paint);
                    }
                }
            }
            // 绘制标签处理
            if ((style.type & 0x20) > 0) {
                if (style.dataSets != null) {
                    ChartPoint point = style.dataSets.get(index);
                    if (point != null) {
                        String label = point.label;
                        LogKt.logVerbose("y6", new LabelLogMessage(label));
                        Paint paint = paintProvider.labelPaint(null);
                        float textWidth = paint.measureText(label);
                        // Centred labels shift left by half their width; otherwise right-to-left
                        // layouts shift by the full width so the text ends at the index X. A 40 px
                        // label at X 200 starts at 180, at 160, or at 200 in an uncentred
                        // left-to-right layout.
                        float textX = indexF;
                        if (style.centerLabels)
                            textX -= textWidth / 2;
                        else if (CoroutineUtils.isRtlLayout(chartHost)) textX -= textWidth;
                        // Main labels sit near the top of the draw area, with the baseline at
                        // drawTop + labelOffsetX + maxTextWidth.
                        canvas.drawText(label, textX, chartHost.getDrawAreaManager().getTop() +
                                style.labelOffsetX + maxTextWidth, paint);
                        if ((style.type & 0x40) > 0) {
                            ChartConfig impl = (ChartConfig) paintProvider;
                            impl.paint.reset();
                            impl.paint.setAntiAlias(true);
                            ChartTheme theme = impl.theme;
                            impl.paint.setColor(theme.axisTheme.subLabelColor);
                            impl.paint.setTextSize(theme.axisTheme.subLabelSize);
                            Paint subPaint = impl.paint;
                            String subLabel = point.subLabel;
                            float subTextWidth = subPaint.measureText(subLabel);
                            float subTextX = indexF;
                            float aa = labelHeight(subPaint, subLabel);
                            // Sub-labels go below the axis line instead, pushed down by both label
                            // offsets, the shared maxTextWidth and their own labelHeight.
                            float subTextY = chartHost.getDrawAreaManager().getBottom() - style.axisOffset + style.labelOffsetX + style.labelOffsetY + maxTextWidth + aa;
                            if (style.centerLabels)
                                subTextX -= subTextWidth / 2;
                            else if (CoroutineUtils.isRtlLayout(chartHost)) subTextX -= subTextWidth;
                            canvas.drawText(subLabel, subTextX, subTextY, subPaint);
                        }
                    }
                }
            }
        }

        // dataSetStyles is read by position with valueAt, so keys set only the order; each entry's
        // Y comes from valueToY(item.value).
        SparseArray<PanelInfo> info = style.dataSetStyles;
        // Data set labels
        if (info != null) {
            // 处理分类型描述数据的Label
            for (int i = 0; i < info.size(); i++) {
                PanelInfo item = info.valueAt(i);
                if (item != null) {
                    String label = item.label;
                    // Y轴的处理
                    float yAxis = valueToY(item.value);
                    if ((style.type & 0x80) > 0) {
                        Paint paint = paintProvider.valuePaint(null);
                        float labelWidth = 0;
                        // With measureAll, every label starts at markerX − labelGap − widest
                        // width, forming a left-aligned column; otherwise each label ends exactly
                        // labelGap before markerX. The widest width is measured again for each
                        // item.
                        if (style.measureAll) {
                            // 所有标签按最宽的一个对齐
                            if ((style.type & 0x80) > 0 && style.dataSetStyles != null) {
                                float w = 0;
                                // Walks every entry by position, so all labels count toward the
                                // common width.
                                for (int ii = 0; ii < style.dataSetStyles.size(); ii++) {
                                    PanelInfo item2 = style.dataSetStyles.valueAt(ii);
                                    if (item2 != null) {
                                        String label2 = item2.label;
                                        w = paintProvider.valuePaint(null).measureText(label2);
                                        if (labelWidth < w) {
                                            labelWidth = w;
                                        }
                                    }
                                }
                            }
                        } else {
                            labelWidth = paint.measureText(label);
                        }
                        float textX = style.markerX - style.labelGap - labelWidth;
                        // Adding half the labelHeight result moves the baseline down so the text
                        // sits roughly centred on the value's Y.
                        float textY = labelHeight(paint, label) / 2 + yAxis;
                        canvas.drawText(label, textX, textY, paint);
                    }
                }
            }
        }
        // 绘制分类型数据的Data Set tick
        if (style.dataSetStyles != null) {
            // 处理分类型描述数据的ticks
            for (int i = 0; i < style.dataSetStyles.size(); i++) {
                PanelInfo item = style.dataSetStyles.valueAt(i);
                if (item != null) {
                    float yAxis = valueToY(item.value);
                    if ((style.type & 0x10) > 0) {
                        // Short tick running labelGap px left from markerX, into the gap before
                        // the label.
                        float tickStartX = style.markerX;
                        float tickEndX = tickStartX - style.labelGap;
                        float tickY = yAxis;
                        canvas.drawLine(tickStartX, tickY, tickEndX, tickY, paintProvider.overlayPaint());
                    }

                    if ((style.type & 0x4000) > 0) {
                        Paint paint = paintProvider.overlayPaint();
                        // DST_OVER paints only where the canvas is still transparent, so this
                        // full-width line goes behind content already drawn.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                        paint.setColor(style.lineColor);
                        float tickStartX = leftEdge;
                        float tickEndX = rightEdge;
                        float tickY = yAxis;
                        canvas.drawLine(tickStartX, tickY, tickEndX, tickY, paint);
                    }

                    if ((style.type & 0x8000) > 0) {
                        Paint paint = paintProvider.overlayPaint();
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                        paint.setColor(style.dashColor);
                        // Dash intervals come from style.dashPattern with phase 0; Android needs
                        // an even count of at least two entries.
                        paint.setPathEffect(new DashPathEffect(style.dashPattern, 0));
                        float tickStartX = leftEdge;
                        float tickEndX = rightEdge;
                        float tickY = yAxis;
                        canvas.drawLine(tickStartX, tickY, tickEndX, tickY, paint);
                    }
                }
            }

        }

        // Half height of the middle zone in value units: the zones split at −6.67, +6.67 and 20.
        float maxVarianceInZone = 6.67f;
        if ((style.type & 0x2000) > 0) {
            // draw these after anything else to obscure lines
            canvas.drawRect(getStartX(), valueToY(0 - maxVarianceInZone), getLabelEdgeX(), actualAxisY, paintProvider.colorPaint(style.colors[0]));
            canvas.drawRect(getStartX(), valueToY(0 + maxVarianceInZone), getLabelEdgeX(), valueToY(0 - maxVarianceInZone), paintProvider.colorPaint(style.colors[1]));
            canvas.drawRect(getStartX(), valueToY(20.0f), getLabelEdgeX(), valueToY(0 + maxVarianceInZone), paintProvider.colorPaint(style.colors[2]));

            // text needs to go in the other direction in zones
            for (int i = 0; i < 5; i++) {
                // Gives −20, −10, 0, 10 and 20, each with its baseline at that value's Y.
                int value = (i * 10) - 20;

                String label = String.valueOf(value);

                float textX = leftEdge;
                // Left-to-right layouts right-align the text to rightEdge, and right-to-left
                // layouts start it at leftEdge: the side opposite the zone strip.
                if (!CoroutineUtils.isRtlLayout(chartHost))
                    textX = rightEdge - paintProvider.labelPaint(null).measureText(label);
                canvas.drawText(label, textX, valueToY(value), paintProvider.labelPaint(null));
            }
        }
    }

    // 返回选中数据区间的中心X
    public final float centerOnSelection(float fallback) {
        // Falls back to the given X when touch is disabled, the hit point has no positionIndex, or
        // no entry exists for its dataIndex; otherwise it returns the midpoint of the pixel Xs of
        // the entry's source.low and source.high, so 100 and 140 give 120.
        if (!chartHost.getInteractiveManager().enableTouch) return fallback;

        ChartPosition pos = chartHost.getInteractiveManager().getCurrentHitPoint();
        if (pos.positionIndex == null) {
            return fallback;
        }

        ChartEntry dataSource = chartHost.getChartDataManager().getEntry(pos.dataIndex);
        if (dataSource == null) {
            return fallback;
        }

        float x0 = toPixelX(getXValue(dataSource.source.low));
        float x1 = toPixelX(getXValue(dataSource.source.high));
        return (x0 + x1) / 2;
    }

    public final float getStartX() {
        // The start edge is leftEdge normally and the inset right edge in right-to-left layouts.
        float leftEdge = style.leftEdge;
        float rightEdge = chartHost.getDrawAreaManager().getRight() - style.rightInset;
        float startX = CoroutineUtils.isRtlLayout(chartHost) ? rightEdge : leftEdge;
        return startX;
    }

    public final float getLabelEdgeX() {
        // Moves labelSpacing inward from the start edge, so the zone strip always extends toward
        // the chart interior.
        return CoroutineUtils.isRtlLayout(chartHost) ? getStartX() - style.labelSpacing : getStartX() + style.labelSpacing;
    }

    public final float getPointerX() {
        float pointerX;
        // The horizontal position is touchX as stored by the interactive manager.
        pointerX = chartHost.getInteractiveManager().touchX;

        // Clamps touchX into [leftEdge, rightEdge]; a NaN touchX fails both comparisons and comes
        // back as NaN, which onDraw replaces via centerOnSelection only when isPointerHidden is
        // true.
        float leftEdge = style.leftEdge;
        float rightEdge = chartHost.getDrawAreaManager().getRight() - style.rightInset;
        // 限制在左右边界之间
        if (pointerX < leftEdge) {
            pointerX = leftEdge;
        } else if (pointerX > rightEdge) {
            pointerX = rightEdge;
        }
        return pointerX;
    }

    public final float computeLabelY(float maxTextWidth) {
        // Label baseline (drawTop + labelOffsetX + maxTextWidth) plus headerOffset; callers in
        // onDraw add headerOffset once more.
        float labelY = chartHost.getDrawAreaManager().getTop() + style.labelOffsetX + maxTextWidth + style.headerOffset;
        return labelY;
    }

    public final boolean isPointerHidden() {
        // True only when a valid hit point exists while touchX or touchY is NaN; an invalid hit
        // point gives false whatever the coordinates are.
        if (chartHost.getInteractiveManager().getCurrentHitPoint().isInvalid()) {
            return false;
        } else if (Float.isNaN(chartHost.getInteractiveManager().touchX) ||
                Float.isNaN(chartHost.getInteractiveManager().touchY)) {
            return true;
        }
        return false;
    }
}
