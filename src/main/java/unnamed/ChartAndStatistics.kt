package unnamed

/** A period's bar chart with the statistics it was built from (none when there were no data). */
data class ChartAndStatistics(
    val chart: BarChartBuilder,
    val statistics: HeartRateStats? = null
)
