package unnamed

import com.normezo.bigdata.statistics.core.entity.AbstractStatistics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

suspend fun AbstractBigDataUseCase<AbstractStatistics>.yearStatistics(statistics: AbstractStatistics, summaryDate: String): AbstractStatistics {
    val startTime = SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(summaryDate)?.time!!
    // Last day of the year of summaryDate
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = AppUtils.parseDateToMillis(summaryDate)
    // Going to January 1, adding a year, then subtracting a day turns any date in year Y into
    // December 31 of Y, with no leap-year special case.
    calendar.set(Calendar.MONTH, 0)
    calendar.set(Calendar.DATE, 1)
    calendar.add(Calendar.YEAR, 1)
    calendar.add(Calendar.DATE, -1)
    val endTime = AppUtils.endOfDayMillis(calendar.getTimeInMillis());
    return merge(statistics, startTime, endTime, "yyyy-MM", AbstractBigDataUseCase.Period.YEAR);
}
