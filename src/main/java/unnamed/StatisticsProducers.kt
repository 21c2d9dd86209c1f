package unnamed

import com.normezo.bigdata.statistics.core.entity.AbstractDateData
import com.normezo.bigdata.statistics.core.entity.AbstractStatistics

/** The exported statistics of the week of [date] (yyyy-MM-dd), the load's first step. */
class WeekStatisticsProducer<D : AbstractDateData, S : AbstractStatistics<D>>(
    private val useCase: AbstractBigDataUseCase<D, S>,
    private val date: String
) : () -> S? {
    override fun invoke(): S? = useCase.loadExported(date, AbstractBigDataUseCase.Period.WEEK)
}

/** The exported statistics of the month of [date]. */
class MonthStatisticsProducer<D : AbstractDateData, S : AbstractStatistics<D>>(
    private val useCase: AbstractBigDataUseCase<D, S>,
    private val date: String
) : () -> S? {
    override fun invoke(): S? = useCase.loadExported(date, AbstractBigDataUseCase.Period.MONTH)
}

/** The exported statistics of the year of [date]. */
class YearStatisticsProducer<D : AbstractDateData, S : AbstractStatistics<D>>(
    private val useCase: AbstractBigDataUseCase<D, S>,
    private val date: String
) : () -> S? {
    override fun invoke(): S? = useCase.loadExported(date, AbstractBigDataUseCase.Period.YEAR)
}
