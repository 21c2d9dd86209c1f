package unnamed;

import com.normezo.chart.chart.HMChart;

/** The shared paints of one chart, from the theme its host gave it. */
public class ChartPaints extends ChartConfig {
    public ChartPaints(HMChart chart) {
        super(chart.getContext(), chart.getRenderConfigManager().state);
    }
}
