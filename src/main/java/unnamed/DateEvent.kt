package unnamed

/**
 * Posted on the event bus to move the detail pages to the day of `time` (milliseconds); by
 * default for the latest reading, or with ADD after a record was saved.
 */
data class DateEvent(val time: Long, val action: DateEventAction = DateEventAction.DETAIL_AUTO) {
    fun time(): Long = time

    fun timestamp(): Long = time

    fun action(): DateEventAction = action
}
