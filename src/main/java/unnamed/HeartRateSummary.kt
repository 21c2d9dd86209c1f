package unnamed

/**
 * The range a heart-rate panel shows: lowest and highest rate, and the time text of the bar (or of
 * the period's first bar) with that of the period's last bar.
 */
data class HeartRateSummary(
    @JvmField val min: Int,
    @JvmField val max: Int,
    @JvmField val time: String?,
    @JvmField val endTime: String? = null
)
