package unnamed

/** A data set that can be laid over the sleep stage chart (the night's heart rate), with its button's icon and title. */
class OverlayItem(@JvmField val iconRes: Int, @JvmField val title: String, @JvmField val type: String) {
    @JvmField
    val id = type

    @JvmField
    var selected = false
}
