/*
 * Supplies a chart renderer with an item, a render config and a draw config, each built fresh on
 * every call from values captured in the constructor. getItem wraps the label styles with a fixed
 * offset and size plus the left and right padding. getState assembles chart, line, wheel and bar
 * styles into one RenderConfig. getStyle sizes the drawing from the container's measured size.
 * Dimensions pass through AppUtils conversions that use the chart config's context.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ChartRenderConfigProvider extends ChartRenderer.ChartConfigProvider {
  public final ChartConfig chartConfig;
  public final ViewGroup container;
  public final float strokeWidth;
  public final SparseArray pointLabels;
  public final List labels;
  public final HighlightFilter highlightFilter;
  public final List dataPoints;
  public final float startOffset;
  public final float endOffset;
  public final SparseArray labelStyles;
  public final float paddingLeft;
  public final float paddingRight;

  public ChartRenderConfigProvider(
     ChartConfig chartConfig,
    ViewGroup container,
    float strokeWidth,
    SparseArray pointLabels,
    List labels,
    HighlightFilter highlightFilter,
    List dataPoints,
    float startOffset,
    float endOffset,
    SparseArray labelStyles,
    int startIndex,
    int endIndex,
    float paddingLeft,
    float paddingRight
  ) {
    this.chartConfig = chartConfig;
    this.container = container;
    this.strokeWidth = strokeWidth;
    this.pointLabels = pointLabels;
    this.labels = labels;
    this.highlightFilter = highlightFilter;
    this.dataPoints = dataPoints;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.labelStyles = labelStyles;
    this.paddingLeft = paddingLeft;
    this.paddingRight = paddingRight;
  }

  @Override
  public ChartData getItem() {
    // Offset 0 and size 89 are fixed whatever the data; only the padding comes from the
    // constructor.
    ChartData item = new ChartData(labelStyles);
    item.offset = 0;
    item.size = 89;
    item.leftPadding = paddingLeft;
    item.rightPadding = paddingRight;
    return item;
  }

  @Override
  public RenderConfig getState() {
    RenderConfig.Builder renderConfigBuilder = new RenderConfig.Builder();

    ChartStyle.Builder renderStyleBuilder = new ChartStyle.Builder(chartConfig.context);
    renderStyleBuilder.type = 136;
    renderStyleBuilder.enabled = true;
    // Uses the container's laid-out width, which Android reports as 0 before the first layout
    // pass.
    renderStyleBuilder.width = container.getWidth();
    renderStyleBuilder.strokeWidth = strokeWidth;
    renderStyleBuilder.pointLabels = pointLabels;
    renderStyleBuilder.labelColor = Color.parseColor("#999999");
    renderStyleBuilder.labelSize = AppUtils.spToPx(chartConfig.context, 10.6f);
    renderStyleBuilder.lineWidth = strokeWidth;
    renderStyleBuilder.labelPadding = AppUtils.dimenToPixels(chartConfig.context, 2.0f);
    renderConfigBuilder.chartStyle = new ChartStyle(renderStyleBuilder);

    LineStyle.Builder lineRenderStyleBuilder = new LineStyle.Builder(chartConfig.context);
    lineRenderStyleBuilder.type = 2;

    lineRenderStyleBuilder.strokeWidth = AppUtils.dimenToPixels(chartConfig.context, 2.0f);
    lineRenderStyleBuilder.color = Color.parseColor("#FFAA68FF");
    // Copying into a new list means later changes to the caller's list leave this style unchanged.
    lineRenderStyleBuilder.labels = new ArrayList<>(labels);
    // Dash pattern of 10 on and 10 off, starting 1 unit into the pattern.
    lineRenderStyleBuilder.dashPathEffect = new DashPathEffect(new float[]{10.0f, 10.0f}, 1.0f);
    lineRenderStyleBuilder.shadowColor = -1;
    renderConfigBuilder.lineStyle = new LineStyle(lineRenderStyleBuilder);

    WheelStyle.Builder circleBuilder = new WheelStyle.Builder(chartConfig.context);
    circleBuilder.count = 8;
    circleBuilder.width = AppUtils.dimenToPixels(chartConfig.context, 2.0f);
    circleBuilder.color = Color.parseColor("#FFAA68FF");
    circleBuilder.animated = true;
    Set<Integer> selectedIndices = highlightFilter.joinerIndices;
    // Throws if the filter's index set is null, before anything is copied.
    Intrinsics.checkNotNullParameter(selectedIndices, "$this$toHashSet");
    // copies the indices into a pre-sized hash set
    HashSet selectedSet = new HashSet<>(AppUtils.capacityFor(CollectionsKt.collectionSizeOrDefault(selectedIndices, 12)));
    // Because the indices are copied, later edits to the filter's set do not reach the wheel
    // style.
    CollectionsKt.toCollection(selectedIndices, selectedSet);
    circleBuilder.selectedIndices = selectedSet;

    renderConfigBuilder.wheelStyle = new WheelStyle(circleBuilder);

    BarStyle.Builder barRenderStyleBuilder = new BarStyle.Builder(chartConfig.context);
    // toList takes a snapshot of the data points for the gradient stops.
    barRenderStyleBuilder.gradientStops = CollectionsKt.toList(dataPoints);
    barRenderStyleBuilder.count = 2;
    barRenderStyleBuilder.cornerRadii = new float[]{12.0f, 7.0f};
    barRenderStyleBuilder.colors = new int[]{Color.parseColor("#FFC5C5C5")};
    barRenderStyleBuilder.strokeWidth = AppUtils.dimenToPixels(chartConfig.context, 0.5f);
    // The same start and end offsets also feed the draw config in getStyle, so the bars and the
    // drawing stay aligned.
    barRenderStyleBuilder.offsetX = startOffset;
    barRenderStyleBuilder.offsetY = endOffset;
    renderConfigBuilder.barStyle = new BarStyle(barRenderStyleBuilder);

    RenderConfig renderConfig = new RenderConfig(renderConfigBuilder);
    // Kotlin null check on the built config; the message only names the source expression.
    Intrinsics.checkNotNullExpressionValue(renderConfig, "RenderConfig.Builder()\n \u2026                .create()");
    return renderConfig;
  }

  @Override
  public DrawConfig getStyle() {
    DrawConfig.Builder styleBuilder = new DrawConfig.Builder(chartConfig.context);
    // Unlike getState, this uses measured sizes, which exist after measuring but before layout.
    styleBuilder.width = container.getMeasuredWidth();
    styleBuilder.height = container.getMeasuredHeight();
    styleBuilder.padding = AppUtils.dimenToPixels(chartConfig.context, 5.0f);
    styleBuilder.margin = AppUtils.dimenToPixels(chartConfig.context, 20.0f);
    styleBuilder.startOffset = startOffset;
    styleBuilder.endOffset = endOffset;
    styleBuilder.strokeWidth = strokeWidth;

    DrawConfig drawConfig = new DrawConfig(styleBuilder);
    Intrinsics.checkNotNullExpressionValue(drawConfig, "DrawConfig.Builder(conte\u2026                .create()");
    return drawConfig;
  }

  @Override
  public ViewGroup getContainer() {
    return container;
  }
}
