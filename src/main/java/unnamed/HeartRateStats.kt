package unnamed

/** Highest, lowest and average heart rate of a period's statistics. */
data class HeartRateStats(
    @JvmField val max: Int,
    @JvmField val min: Int,
    @JvmField val avg: Int
)
