package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

/**
 * The night's heart-rate chart under the sleep stage chart: a smoothed line of the five-minute
 * rates in the holder's second chart, with the touched point highlighted.
 */
public final class HrChartProvider extends ChartHolder.ChartContainerBase {
  public final WearHintHolder sleepConfig;
  public final ViewGroup container;
  public final ChartSeries dataSource;

  public HrChartProvider(WearHintHolder sleepConfig, ViewGroup container, ChartSeries dataSource) {
    super();
    this.sleepConfig = sleepConfig;
    this.container = container;
    this.dataSource = dataSource;
  }

  @Override public ChartSeries getItem() {
    return dataSource;
  }

  @Override public ChartTheme getState() {
    ChartTheme.Builder builder = new ChartTheme.Builder();

    LineChartStyle.Builder lineBuilder = new LineChartStyle.Builder(sleepConfig.context);
    // Smoothed, with gaps where a five-minute group had no valid rate, and the touch highlight.
    lineBuilder.drawType = 4;
    lineBuilder.interactFlags = 32;
    lineBuilder.highlightEnabled = true;
    lineBuilder.lineColor = ContextCompat.getColor(sleepConfig.context, R.color.sleep_red_color);
    lineBuilder.highlightColor = lineBuilder.lineColor;
    lineBuilder.strokeWidth = AppUtils.dimenToPixels(sleepConfig.context, 1.5F);
    builder.lineStyle = new LineChartStyle(lineBuilder);

    builder.axisTheme.labelSize = AppUtils.fontSizeToPx(sleepConfig.context, 12.0F);
    builder.axisTheme.labelColor = Color.parseColor("#33000000");
    builder.chartStyle = new ChartStyle(new ChartStyle.Builder(sleepConfig.context));
    return new ChartTheme(builder);
  }

  @Override public DrawConfig getStyle() {
    DrawConfig.Builder builder = new DrawConfig.Builder(sleepConfig.context);
    builder.width = container.getMeasuredWidth();
    builder.height = container.getMeasuredHeight();
    builder.offset = 0.0F;
    // The same side paddings as the stage chart above, so both share one time scale on screen.
    builder.paddingLeft = builder.paddingRight = AppUtils.dimenToPixels(sleepConfig.context, 15.0F);
    builder.paddingTop = builder.paddingBottom = AppUtils.dimenToPixels(sleepConfig.context, 15.0F);
    return new DrawConfig(builder);
  }

  @Override public ViewGroup getContainer() {
    return container;
  }
}
