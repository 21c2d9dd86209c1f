package unnamed

import java.util.Date
import kotlin.math.abs

/** Orders fitness ages by how many days they lie from [date], nearest first. */
class DateDistanceComparator(private val date: Date) : Comparator<FitnessAgeItem> {
    override fun compare(a: FitnessAgeItem, b: FitnessAgeItem): Int =
        abs(dayDiff(date, Date(a.timestamp))).compareTo(abs(dayDiff(date, Date(b.timestamp))))
}

/** Orders fitness ages by time, oldest first. */
class TimestampComparator : Comparator<FitnessAgeItem> {
    override fun compare(a: FitnessAgeItem, b: FitnessAgeItem): Int = a.timestamp.compareTo(b.timestamp)
}
