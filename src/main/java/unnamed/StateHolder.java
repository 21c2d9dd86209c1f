package unnamed;

public class StateHolder {

    /**
     * The host's theme, stored by HMChart.setChartProvider.
     */
    public ChartTheme state;
}
