package unnamed

import java.util.Date

/** Calendar days from [start]'s day to [end]'s day in the default time zone (negative when earlier). */
fun dayDiff(start: Date, end: Date): Int = TimeRangeUtils.daysBetween(start, end)
