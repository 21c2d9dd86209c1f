/*
 * Turns a week string into a time range that runs from its start to a following Sunday, then
 * merges the given statistics over that range at weekly granularity.
 */
package unnamed

import com.normezo.bigdata.statistics.core.entity.AbstractDateData
import com.normezo.bigdata.statistics.core.entity.AbstractStatistics
import java.util.Calendar

class WeekStatisticsLambda<D : AbstractDateData, S : AbstractStatistics<D>>(
    private val self: AbstractBigDataUseCase<D, S>,
    private val week: String
) : suspend (S?) -> S? {
    override suspend operator fun invoke(statistics: S?): S? {
        val startTime = week.toTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = week.toTimeMillis()
        val week = calendar[Calendar.DAY_OF_WEEK]
        // This adds 8 minus the weekday number: a Monday start (DAY_OF_WEEK 2) moves 6 days to
        // Sunday, and a Sunday start (1) moves 7 days.
        calendar.add(Calendar.DATE, 7 - week + 1)
        val endTime = calendar.timeInMillis.endOfDay()
        return self.merge(
            statistics,
            startTime,
            endTime,
            "yyyy-MM-dd",
            AbstractBigDataUseCase.Period.WEEK
        )
    }
}
