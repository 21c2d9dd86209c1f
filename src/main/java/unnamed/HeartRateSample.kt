package unnamed

/**
 * One day's resting heart rate: the day as text ("yyyy-MM-dd") and the rate in beats per minute,
 * 0 when the day has none.
 */
data class HeartRateSample(@JvmField val date: String, @JvmField val value: Int)
