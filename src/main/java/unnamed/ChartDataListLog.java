package unnamed;

/**
 * Lazily supplied log text noting that the chart data list has entries.
 */
public final class ChartDataListLog implements Producer {
    public static final ChartDataListLog INSTANCE = new ChartDataListLog();

    @Override
    public final Object invoke() {
        return "ChartDataList is not empty";
    }
}
