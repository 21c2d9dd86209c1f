/*
 * Supplies a chart host with its container, a series provider, a theme and a drawing configuration
 * for a sleep chart. createChartTheme assembles a ChartStyle, an empty-state message and a
 * LineStyle. It draws on the style config, the color scheme held in the IntRef, the size provider
 * and the series. createDrawConfig sizes the drawing from the container. Both methods read the
 * container's current size, so their output depends on whether the host calls them before or after
 * layout.
 */
package unnamed;

import kotlin.jvm.internal.Ref.IntRef;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ViewGroup;

import com.normezo.kwatchmanager.component.R;

public final class SleepChartConfigProvider extends ChartHost.ChartContainerBase {
   public final boolean showEmptyState;
   public final SensorDataSource sizeProvider;
   public final SleepChartStyle config;
   public final IntRef colorScheme;
   public final GradientColors[] series;
   public final float density;
   public final ViewGroup container;
   public final ChartSeries styleProvider;

   public SleepChartConfigProvider(SleepChartStyle config, IntRef colorScheme, SensorDataSource sizeProvider, boolean showEmptyState, GradientColors[] series, float density, ViewGroup container, ChartSeries styleProvider) {
      super();
      this.config = config;
      this.colorScheme = colorScheme;
      this. sizeProvider = sizeProvider;
      this.showEmptyState = showEmptyState;
      this.series = series;
      this.density = density;
      this.container = container;
      this.styleProvider = styleProvider;
   }

   @Override
   public ViewGroup getContainer() {
      return this.container;
   }

   @Override
   public ChartTheme createChartTheme() {
      ChartTheme.Builder themeBuilder = new ChartTheme.Builder();

      ChartStyle.Builder styleBuilder = new ChartStyle.Builder(this.config.context);
      // The scheme is read from the IntRef when the theme is built, so a change made later affects
      // only themes built after it.
      styleBuilder.colorScheme = this.colorScheme.element;
      styleBuilder.height = this.config.chartHeight;
      styleBuilder.backgroundContainerPadding = 0;
      styleBuilder.backgroundColor = this.config.backgroundColor;
      styleBuilder.backgroundCornerRadius = this.sizeProvider.getCornerRadius();
      // Right space is the container width left after the label column, e.g. 1080px width with
      // 120px labels gives 960; this method has no zero-width fallback, so an unmeasured container
      // gives -labelWidth.
      styleBuilder.rightSpace = this.container.getWidth() - this.config.labelWidth;
      styleBuilder.topSpace = this.config.topPadding;
      styleBuilder.horizontalScrollableAreaViewMode = true;
      styleBuilder.scrollableAreaHeight = this.config.chartHeight;
      styleBuilder.horizontalScrollableAreaPadding = 0;
      styleBuilder.labelWidth = this.config.labelWidth;
      // The axis line is 0.5 converted to pixels through AppUtils.
      styleBuilder.axisXThickness = AppUtils.dimenToPixels(this.config.context, 0.5f);
      styleBuilder.labelStyle = this.config.labelStyle;
      styleBuilder.labelBorderRadius = this.config.labelBorderRadius;
      styleBuilder.labelSpace = this.config.labelSpace;
      // Container thickness, corner radius, marker size and marker visibility all come from the
      // size provider.
      styleBuilder.backgroundContainerThickness = this.sizeProvider.getContainerThickness();

      themeBuilder.chartStyle = new ChartStyle(styleBuilder);

      EmptyStateParams.Builder emptyStateBuilder = new EmptyStateParams.Builder(this.config.context);
      emptyStateBuilder.type = 2;
      emptyStateBuilder.message = this.config.context.getString(R.string.no_sleep_data);
      // The empty-state message is drawn in a fixed opaque color at 13sp scaled to pixels.
      emptyStateBuilder.color = Color.parseColor("#ff191919");
      emptyStateBuilder.textSize = AppUtils.scaledSpToPx(this.config.context, 13f);

      themeBuilder.emptyState = new EmptyStateParams(emptyStateBuilder);

      LineStyle.Builder lineBuilder = new LineStyle.Builder(this.config.context);
      lineBuilder.markerType = 2;
      lineBuilder.showEmptyState = this.showEmptyState;
      lineBuilder.markerSize = this.sizeProvider.getMarkerSize();
      lineBuilder.series = this.series;
      lineBuilder.splineEnabled = true;
      lineBuilder.showMarker = this.sizeProvider.getShowMarker();
      lineBuilder.markerBackgroundColor = 128;
      lineBuilder.filled = false;
      lineBuilder.filledAlpha = 2;
      // This density value is overwritten below by 2dp in pixels, and only that later value
      // reaches the LineStyle.
      lineBuilder.lineWidth = this.density;
      lineBuilder.showLastMeasurement = true;
      lineBuilder.lineWidth = TimeUtils.dpToPx(this.config.context, 2.0f);

      themeBuilder.lineStyle = new LineStyle(lineBuilder);

      return new ChartTheme(themeBuilder);
   }

   @Override
   public DrawConfig createDrawConfig() {
      SleepChartStyle config = this.config;
      ViewGroup container = this.container;
      float itemWidth = this.sizeProvider.getItemWidth();
      int width = container.getWidth();
      // Height has no fallback, so an unmeasured container passes a height of 0.
      int height = container.getHeight();
      // Fall back to the screen width while the container has not been laid out yet.
      if (width == 0) {
         Resources resources = config.context.getResources();
         width = resources.getDisplayMetrics().widthPixels;
      }
      DrawConfig.Builder drawBuilder = new DrawConfig.Builder(config.context);
      drawBuilder.width = width;
      drawBuilder.height = height;
      drawBuilder.itemWidth = itemWidth;
      // All four paddings come straight from the style config.
      drawBuilder.bottomPadding = config.bottomPadding;
      drawBuilder.leftPadding = config.leftPadding;
      drawBuilder.rightPadding = config.rightPadding;
      drawBuilder.topPadding = config.topPadding;

      return new DrawConfig(drawBuilder);
   }

   @Override
   public ChartSeries getChartSeries() {
      // Returns the ChartSeries given to the constructor as styleProvider.
      return this.styleProvider;
   }
}
