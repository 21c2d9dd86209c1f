/*
 * Finds the span of the year named by summaryDate and passes it, with the given statistics, month
 * keys and the YEAR period, to the use case's merge. YearStatisticsContinuation binds one use case
 * and date as a suspend (S?) -> S? function.
 */
package unnamed

import com.normezo.bigdata.statistics.core.entity.AbstractDateData
import com.normezo.bigdata.statistics.core.entity.AbstractStatistics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

suspend fun <D : AbstractDateData, S : AbstractStatistics<D>> AbstractBigDataUseCase<D, S>.yearStatistics(statistics: S?, summaryDate: String): S? {
    // parse reads only the leading year, so startTime is midnight on 1 January of that year in the
    // default time zone.
    val startTime = SimpleDateFormat("yyyy", Locale.getDefault()).parse(summaryDate)?.time!!
    // Last day of the year of summaryDate
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = AppUtils.parseDateToMillis(summaryDate)
    calendar.set(Calendar.MONTH, 0)
    calendar.set(Calendar.DATE, 1)
    // Example: a 2023 date becomes 1 January 2023, then 1 January 2024, then 31 December 2023.
    calendar.add(Calendar.YEAR, 1)
    calendar.add(Calendar.DATE, -1)
    val endTime = AppUtils.endOfDayMillis(calendar.getTimeInMillis());
    return merge(statistics, startTime, endTime, "yyyy-MM", AbstractBigDataUseCase.Period.YEAR);
}

/** The year's statistics, merged from [summaryDate]'s year onto what the first step loaded. */
class YearStatisticsContinuation<D : AbstractDateData, S : AbstractStatistics<D>>(
    private val useCase: AbstractBigDataUseCase<D, S>,
    private val summaryDate: String
) : suspend (S?) -> S? {
    override suspend fun invoke(statistics: S?): S? = useCase.yearStatistics(statistics, summaryDate)
}
