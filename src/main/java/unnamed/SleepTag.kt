package unnamed

/** A tag the user puts on a stretch of the night (type 0 for one the user wrote, -1 for the "add" entry). */
class SleepTag(@JvmField val title: String, @JvmField val type: Int, @JvmField var selected: Boolean)
