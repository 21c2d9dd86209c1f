/*
 * Orders date-bearing records by their date; compareValues places null dates first.
 */
package unnamed

import com.normezo.bigdata.statistics.core.entity.AbstractDateData

class DateComparator<T : AbstractDateData> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.date, o2.date)
    }
}
