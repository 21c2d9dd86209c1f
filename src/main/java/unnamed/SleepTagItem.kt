package unnamed

/** One choice of the night's behaviours ("sleep_beh") or feeling ("sleep_feel"): its icon, title and stored value. */
class SleepTagItem(
    @JvmField val iconRes: Int,
    @JvmField val titleRes: Int,
    @JvmField val type: String,
    @JvmField val value: String,
    @JvmField var selected: Boolean,
)
