/*
 * Works as a suspend (S?) -> S? function that passes the given statistics to the use case's merge
 * for one month. The range runs from monthDate's day millis to the end of that month's last day,
 * with the yyyy-MM-dd pattern and the MONTH period.
 */
package unnamed

import com.normezo.bigdata.statistics.core.entity.AbstractDateData
import com.normezo.bigdata.statistics.core.entity.AbstractStatistics
import java.util.Calendar

/**
 * 月统计Lambda类
 * 用于处理月度数据的合并
 * 它接受一个AbstractStatistics参数并返回一个挂起函数的结果
 */
class MonthStatisticsLambda<D : AbstractDateData, S : AbstractStatistics<D>>(
    private val useCase: AbstractBigDataUseCase<D, S>,
    private val monthDate: String
) : suspend (S?) -> S? {
    /**
     * Lambda表达式的入口函数
     * 实现了invoke操作符，使得MonthStatisticsLambda的实例可以被当作函数调用
     * 这里接收一个AbstractStatistics参数，将月度数据合并到这个统计对象中
     * 
     * @param invoke AbstractStatistics实例，用于存储合并后的结果
     * @return 返回合并操作的结果
     */
    override suspend operator fun invoke(invoke: S?): S? = useCase.merge(
        invoke,
        monthDate.toDayMills(),
        Calendar.getInstance().apply {
            timeInMillis = monthDate.toDayMills()
            set(Calendar.DATE, 1)
            // roll changes only the day and wraps within the same month, so from day 1 it lands on
            // the month's last day, e.g. the 28th for February 2023.
            roll(Calendar.DATE, -1)
        }.timeInMillis.endOfDay(),
        "yyyy-MM-dd",
        AbstractBigDataUseCase.Period.MONTH
    )
}
