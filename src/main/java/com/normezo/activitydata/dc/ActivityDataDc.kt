/*
 * Gives one entry point for a user's activity data: steps, band summaries, sleep, earbud and
 * manual entries. Reads go straight to a repository fetched from the activity-data Koin scope,
 * either as one-shot values or as Flows. The calls that reach the server or refresh state start a
 * coroutine and return at once. Their results are stored locally, so callers pick them up through
 * the local Flows rather than from a return value.
 */
package com.normezo.activitydata.dc

import com.normezo.activitydata.dc.dto.DataFrom
import com.normezo.activitydata.dc.dto.DataType
import com.normezo.activitydata.dc.dto.SleepInfoStatics
import com.normezo.activitydata.dc.ext.launchCoroutine
import com.normezo.activitydata.dc.flow.BandDataFlow
import com.normezo.activitydata.dc.flow.BaseDataFlow
import com.normezo.activitydata.dc.flow.DcFlowFactory
import com.normezo.activitydata.dc.flow.EarbudDataFlow
import com.normezo.activitydata.dc.koin.getActivityDataKoinScope
import com.normezo.activitydata.dc.local.entity.BandDataEntity
import com.normezo.activitydata.dc.local.entity.ManualDataEntity
import com.normezo.activitydata.dc.local.entity.StepDataEntity
import com.normezo.activitydata.dc.repo.IActivityDataRepo
import com.normezo.activitydata.dc.utils.mapToResource
import com.xiaomi.hm.health.dataprocess.SleepInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

object ActivityDataDc : KoinComponent{

    /**
     * Resolved on first use, so the activity-data Koin scope must be ready before any repository
     * call. After that every call shares one instance.
     */
    private val repo by lazy {
        getActivityDataKoinScope().get<IActivityDataRepo>()
    }





    /**
     * 获取多天的带状数据，用于绘图使用
     */
    fun getBandSteps(userId: String, from : String, to : String) : List<StepDataEntity>{
        return repo.getStepDataByDateRange(userId, from, to)
    }

    /**
     * 获取多天的带状数据，用于绘图使用，返回Flow
     */
    fun getBandStepsFlow(userId: String, from: String, to: String): Flow<List<StepDataEntity>> {
        return repo.getStepDataByDateRangeFlow(userId, from, to)
    }

    fun getBandDataByRange(userId: String, from : String, to : String) : List<BandDataEntity>{
        return repo.getLocalBandDataByRage(userId, from, to)
    }

    fun getLocalBandData(userId: String, date: String): BandDataEntity?{
        return repo.getLocalBandData(userId, date)
    }

    fun getLocalBandDataFlow(userId: String, date: String): Flow<BandDataEntity?>{
        return repo.getLocalBandDataFlow(userId, date)
    }

    /**
     * Fetches the days of a period (yyyy-MM-dd, both included) that the phone does not hold yet from
     * the server, storing them as the cloud sync does; like checkBandDetail, read them through the
     * local data flows.
     */
    fun fetchBandPeriod(userId: String, from: String, to: String) {
        // Runs on the IO dispatcher because the server sync and the local lookups block.
        launchCoroutine(context = Dispatchers.IO) {
            mapToResource {
                // The factory hands back a BaseDataFlow, so this cast throws if the BAND flow is
                // not a BandDataFlow.
                val bandDataFlow = DcFlowFactory.with(userId).getFlow<BaseDataFlow>(DataType.BAND) as BandDataFlow
                // Days that already have local input are dropped before storing. For example, if
                // the server returns three days and one is already on the phone, only two reach
                // handleInputData. A null sync result skips storing altogether.
                bandDataFlow.syncDataFromRemote(from, to, "summaryWithHeartRate")
                    ?.filter { bandDataFlow.getLocalInput(it.date) == null }
                    ?.let { bandDataFlow.handleInputData(it, DataFrom.NET, true) }
            }
        }
    }

    fun checkBandDetail(userId: String, date: String) {
        // Forced onto IO, while checkEarbudDetail keeps the default context of launchCoroutine.
        launchCoroutine (context = Dispatchers.IO){
            mapToResource {
                DcFlowFactory.with(userId).getFlow<BaseDataFlow>(DataType.BAND).let {
                    val bandDataFlow = it as BandDataFlow
                    bandDataFlow.checkLocalDataStatus(date)
                }
            }

        }
    }

    /**
     * 清空所有数据
     */
    fun clear() = repo.clear()


    /**
     * 获取最新的睡眠日期
     */
    fun getLatestSleepDate(userId : String) : String{
        // The repository gives a non-null String here, so callers get no null to test.
        return repo.findLatestExistSleepDate(userId)
    }

    /**
     * 是否有多个睡眠源
     */
    fun hasMultiSleepSources(userId : String, date: String) : Boolean {
        return repo.hasMultiSleepSources(userId, date)
    }

    /******  睡眠相关方法  *******/


    /**
     * 获取睡眠数据
     */
    fun getSleepInfoFlow(userId: String, date: String): Flow<SleepInfo> {
        return repo.getSleepDayInfoFlow(userId, date)
    }

    /**
     * 获取多天的睡眠数据，用于绘制统计图表
     */
    fun getSleepStatisticsInfo(userId: String, from: String, to: String): List<SleepInfoStatics> {
        return repo.getSleepStatisticsInfo(userId, from, to)
    }


    /**
     * 获取多天的睡眠数据，用于绘制统计图表，返回Flow
     */
    fun getSleepStatisticsInfoFlow(userId: String, from: String, to: String): Flow<List<SleepInfoStatics>> {
        return repo.getSleepStatisticsInfoFlow(userId, from, to)
    }

    /*******  耳机相关方法  ******/
    /**
     * 查询耳机的详情
     */
    fun checkEarbudDetail(userId: String, date: String) {
        launchCoroutine {
            mapToResource {
                DcFlowFactory.with(userId).getFlow<BaseDataFlow>(DataType.EARBUD).let {
                    // Same cast rule as the band path: a flow of another type makes this throw.
                    val earbudDataFlow = it as EarbudDataFlow
                    earbudDataFlow.checkLocalDataStatus(date)
                }
            }

        }
    }

    fun earbudSleepSelected(userId: String, date: String) : Boolean {
        return repo.earbudSleepSelected(userId, date)
    }
    /*****  手动数据相关方法  *****/

    /**
     * 获取手动数据
     */
    fun getManualDataEntity(userId: String, date: String): ManualDataEntity? {
        return repo.getManualDataEntity(userId, date)
    }

    /**
     * 获取一段时间内的运动数据
     */
    fun getLocalManualDataByRageFlow(
        userId: String,
        from: String,
        to: String
    ): Flow<List<ManualDataEntity>> {
        return repo.getLocalManualDataByRage(userId, from, to)
    }


    /**
     * 保存手动数据到本地
     */
    fun saveManualDataEntity(entity: ManualDataEntity) {
        // Wraps the single entity in a list to use the batch insert.
        repo.addManualEntities(listOf(entity))
    }

    /**
     * 手动触发拉取所有数据
     */
    fun fetchAllData(userId: String) {
        // Returns at once; the load runs in the background, and the sync service's syncing state
        // tells the pages that show the sync when it starts and ends.
        val syncing = unnamed.AppContextHolder.getSyncService().getSyncingState()
        // The syncing state is read before the coroutine starts, so both posts go to the same
        // holder.
        launchCoroutine {
            // Posted before the load starts, so the sync pages show progress for the whole run.
            syncing.postValue(true)
            mapToResource {
                DcFlowFactory.with(userId).loadAllData()
                // The watch's uploads are on the phone now: its sync has ended.
                unnamed.AppContextHolder.getSyncService().lastSync = System.currentTimeMillis()
            }
            // Posted after mapToResource returns, whether or not lastSync was set. postValue lets
            // this run off the main thread.
            syncing.postValue(false)
        }
    }
}
