package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.activitydata.dc.dto.SleepInfoStatics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * 睡眠统计数据仓库
 * 提供睡眠统计数据的实时查询服务
 * 
 * 该仓库实现LiveQuery接口，专门用于查询睡眠统计数据。
 * 它将异步的Flow数据流转换为LiveData，以便在Android UI中使用。
 */
class SleepStatisticsRepository : LiveQuery {
    /**
     * 自定义Flow实现，用于将SleepInfoStatics转换为SleepStatisticsItem
     * 这是一个装饰器模式的实现，包装了原始Flow并添加了转换逻辑
     */
    private class MappedSleepFlow(
        /**
         * 原始SleepInfoStatics数据流
         */
        private val flow: Flow<List<SleepInfoStatics>>
    ) : Flow<List<SleepStatisticsItem>> {
        /**
         * 重写collect方法，实现数据转换的核心逻辑
         * @param collector 原始的FlowCollector，接收转换后的数据
         */
        override suspend fun collect(collector: FlowCollector<List<SleepStatisticsItem>>) {
            // 创建一个中间的FlowCollector，负责数据转换
            // 然后将中间collector传递给原始flow进行收集
            flow.collect(MappedSleepCollector(collector))
        }
        
        /**
         * 实现数据转换FlowCollector
         * 负责将SleepInfoStatics列表转换为SleepStatisticsItem列表
         */
        class MappedSleepCollector(
            /**
             * 最终的数据接收器，接收转换后的SleepStatisticsItem列表
             */
            private val collector: FlowCollector<List<SleepStatisticsItem>>
        ): FlowCollector<List<SleepInfoStatics>> {
            /**
             * 重写emit方法，处理每次发射的数据
             * @param value 原始的SleepInfoStatics列表
             */
            override suspend fun emit(value: List<SleepInfoStatics>) {
                // 将列表中的每个SleepInfoStatics项转换为SleepStatisticsItem
                collector.emit(
                    value.map { // 对列表中的每个项进行转换
                        // Each upstream emission is mapped whole and passed on as one list,
                        // keeping order and size. An empty list is passed on as an empty list, not
                        // skipped. Since this collector runs upstream of flowOn, toSleepItem runs
                        // on Dispatchers.IO.
                        it.toSleepItem()
                    })
            }
        }
    }

    /**
     * 实现LiveQuery接口的核心方法
     * 用于查询睡眠统计数据
     * 
     * @param userId 用户ID，标识要查询睡眠数据的用户
     * @param start 开始时间戳（毫秒）
     * @param end 结束时间戳（毫秒）
     * @return LiveData对象，包含睡眠统计数据列表
     */
    override fun queryLive(userId: String, start: Long, end: Long): LiveData<List<SleepStatisticsItem>> {
        // 将开始和结束时间戳转换为日期字符串格式，以便与ActivityDataDc接口兼容
        val startDate = TimeUtils.toDateString(start)   // 开始日期字符串
        // The DC query takes date strings, not timestamps, so both bounds reach it only at the
        // precision toDateString keeps. Any finer part of start or end is dropped before the
        // query.
        val endDate = TimeUtils.toDateString(end)       // 结束日期字符串
        
        // The period's nights that the phone does not hold yet come from the server; the flow below
        // gives them once stored.
        ActivityDataDc.fetchBandPeriod(userId, startDate, endDate)
        // 获取睡眠统计数据的原始Flow流
        val statisticsInfoFlow = ActivityDataDc.getSleepStatisticsInfoFlow(userId, startDate, endDate)
        
        // 对原始Flow进行数据转换
        return MappedSleepFlow(statisticsInfoFlow)
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
}
