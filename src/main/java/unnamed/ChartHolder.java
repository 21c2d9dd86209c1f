/*
 * Owns one HMChart and attaches it to a host's container on that container's message queue. Both
 * show methods post a task that runs only if the container is visible at that time. The task
 * replaces the container's children with the chart, applies the scroll and zoom flags plus any
 * extra options, and hands the host to the chart as its provider. It calls placeholder only when
 * the host reports enabled. getChartView and setup forward to getChart and showChartWithOptions,
 * and ChartContainerBase gives hosts a disabled default.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.normezo.chart.chart.HMChart;

/**
 * chart 控制类
 */
public class ChartHolder {

    //图表
    public HMChart chart;

    public ChartHolder(Context context) {
        chart = new HMChart(context);
    }

    /**
     * chart is public and non-final, so it can be set to null from outside; this guard throws
     * instead of returning null.
     */
    public HMChart getChart() {
        if (chart == null) {
            throw new IllegalStateException("hmchart is null");
        }
        return chart;
    }

    public void showChart(final ViewHost viewHost, final boolean allowScroll,
                          final boolean allowZoom) {
        LogKt.logVerbose("a6", ()->String.format(""));
        // Posting defers the work, so visibility is checked when the task runs, not when this
        // method is called.
        viewHost.getContainer().post(new Runnable() {
            @Override
            public void run() {
                if (viewHost.getContainer().getVisibility() != View.VISIBLE)
                    return;

                // Clearing first leaves the chart as the container's only child.
                viewHost.getContainer().removeAllViews();
                viewHost.getContainer().addView(chart);
                chart.setInteractionFlags(allowScroll, allowZoom);
                // The provider is set after the chart is attached and before placeholder, which
                // runs only for enabled hosts.
                chart.setChartProvider(viewHost);
                if (viewHost.isEnabled())
                    chart.placeholder();
            }
        });
    }

    /** The chart under the name some screens use. */
    public HMChart getChartView() {
        return getChart();
    }

    /** showChartWithOptions under the name most screens call. */
    public void setup(ViewHost viewHost, boolean allowScroll, boolean allowZoom, boolean isAnchorCenter, boolean enableScale) {
        showChartWithOptions(viewHost, allowScroll, allowZoom, isAnchorCenter, enableScale);
    }

    public void showChartWithOptions(final ViewHost viewHost, final boolean allowScroll,
                                     final boolean allowZoom, final boolean isAnchorCenter,
                                     final boolean enableScale) {
        LogKt.logVerbose("a6", ()->String.format(""));
        viewHost.getContainer().post(new Runnable() {
            @Override
            public void run() {
                if (viewHost.getContainer().getVisibility() != View.VISIBLE)
                    return;

                viewHost.getContainer().removeAllViews();
                viewHost.getContainer().addView(chart);
                chart.setInteractionFlags(allowScroll, allowZoom);
                // Beyond showChart's steps, this sets anchor centering before the provider and
                // scale enabling after it.
                chart.setAnchorCenter(isAnchorCenter);
                chart.setChartProvider(viewHost);
                chart.setEnableScale(enableScale);
                if (viewHost.isEnabled())
                    chart.placeholder();
            }
        });
    }

    /**
     * Default host: items come from the ViewHost default, the primary model is NONE, and it is
     * disabled, so no placeholder is shown.
     */
    public static abstract class ChartContainerBase implements ViewHost {
        @Override
        public ChartSeries[] getItems() {
            // Calls the interface default explicitly, so subclasses may override it and still
            // reach the default through super.
            return ViewHost.super.getItems();
        }

        @Override
        public ChartPosition getPrimaryModel() {
            return ChartPosition.NONE;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    }

}
