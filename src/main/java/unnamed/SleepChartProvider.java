/*
 * Supplies the sleep chart with its data series, its container view, a theme and a draw config.
 * The theme is built from several builders, each filled from the sleep config's context; the draw
 * config takes the container's current measured size with 15 dp padding on every side. A new theme
 * and config are built on every call.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

public final class SleepChartProvider extends ChartHolder.ChartContainerBase {
  public final WearHintHolder sleepConfig;
  public final ViewGroup container;
  public final ChartSeries dataSource;

  public SleepChartProvider(
      WearHintHolder sleepConfig, ViewGroup container, ChartSeries data_source
  ) {
    super();
    this.sleepConfig = sleepConfig;
    this.container = container;
    this.dataSource = data_source;
  }

  @Override public ChartSeries getItem() {
    return dataSource;
  }

  /**
   * Each sub-style is built from its own builder and set on the theme builder before the
   * ChartTheme is made from it.
   */
  @Override public ChartTheme getState() {
    ChartTheme.Builder builder = new ChartTheme.Builder();

    LineChartStyle.Builder lineBuilder = new LineChartStyle.Builder(sleepConfig.context);
    lineBuilder.drawType = 2;
    // The 2-dp stroke is converted to pixels with the sleep config's context.
    lineBuilder.strokeWidth = AppUtils.dimenToPixels(sleepConfig.context, 2.0F);
    builder.lineStyle = new LineChartStyle(lineBuilder);

    EmptyStateParams.Builder emptyBuilder = new EmptyStateParams.Builder(sleepConfig.context);
    emptyBuilder.gravity = 2;
    // The empty-state text and colour come from the application context held by AppContextHolder,
    // not from the sleep config's context.
    emptyBuilder.text = AppContextHolder.getContext().getString(R.string.sleep_no_night_data);
    emptyBuilder.textColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.sleep_common_text_color);
    // 13 is a font size converted to pixels, while the label size below uses 12.
    emptyBuilder.textSize = AppUtils.fontSizeToPx(sleepConfig.context, 13.0F);
    builder.emptyState = new EmptyStateParams(emptyBuilder);

    ChartStyle.Builder styleBuilder = new ChartStyle.Builder(sleepConfig.context);
    // Axis label size and colour are set on the theme builder's axisTheme, not on styleBuilder.
    builder.axisTheme.labelSize = AppUtils.fontSizeToPx(sleepConfig.context, 12.0F);
    builder.axisTheme.labelColor = Color.parseColor("#33000000");
    builder.chartStyle = new ChartStyle(styleBuilder);

    return new ChartTheme(builder);
  }

  @Override public DrawConfig getStyle() {
    DrawConfig.Builder builder = new DrawConfig.Builder(sleepConfig.context);
    // Measured sizes are 0 until the container has been measured, so this should be called after
    // layout.
    builder.width = container.getMeasuredWidth();
    builder.height = container.getMeasuredHeight();
    builder.offset = 0.0F;
    // Padding is 15 dp on all four sides, converted to pixels.
    builder.paddingLeft = builder.paddingRight = AppUtils.dimenToPixels(sleepConfig.context, 15.0F);
    builder.paddingTop = builder.paddingBottom = AppUtils.dimenToPixels(sleepConfig.context, 15.0F);
    DrawConfig renderConfig = new DrawConfig(builder);

    return renderConfig;
  }

  @Override public ViewGroup getContainer() {
    return container;
  }

}
