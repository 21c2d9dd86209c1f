package unnamed

/** Told the share of nights that tonight's sleep scored above (percent), on today's day page. */
fun interface SleepPercentListener {
    fun onPercentChanged(percent: Int)
}
