/*
 * Keeps a user's activity data of one type in step with the cloud through the given flow.
 * syncAllData picks a date range from the sync markers stored in DcKv, pulls summaries through
 * dataSync, and then records the new markers. dataSync rebuilds each day's step stages before it
 * hands the records to the flow. checkLocalDataStatus later uses those markers to refetch details
 * for a day and the day before when their local data is missing. Both entry points take the same
 * mutex, so for one instance they never run at the same time.
 */
package com.normezo.activitydata.dc.flow.interaction

import com.normezo.activitydata.dc.common.getTag
import com.normezo.activitydata.dc.dto.DataFrom
import com.normezo.activitydata.dc.dto.FlowUserInfo
import com.normezo.activitydata.dc.dto.HmSummary
import com.normezo.activitydata.dc.dto.createDateStr
import com.normezo.activitydata.dc.dto.isNotMainUser
import com.normezo.activitydata.dc.ext.gson
import com.normezo.activitydata.dc.flow.BaseDeviceDataFlow
import com.normezo.activitydata.dc.koin.getActivityDataKoinScope
import com.normezo.activitydata.dc.local.kvkit.DcKv
import com.normezo.activitydata.dc.remote.resp.StepStage
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate
import com.xiaomi.hm.health.dataprocess.SportDay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.logAt
import unnamed.logInfo

class SyncActivityDataInteraction(
    private val userInfo: FlowUserInfo,
    val type: String,
    val flow: BaseDeviceDataFlow
) {
    private val userId by lazy {
        userInfo.userId
    }

    /**
     * Shared by checkLocalDataStatus and syncAllData. Mutex is not reentrant, so neither may call
     * the other while it holds the lock. dataSync takes no lock of its own, which is why
     * syncAllData can call it.
     */
    private val webMutex = Mutex()

    private val tag get() = getTag()

    /**
     * Check data is initial.
     */
    private fun checkDataInitial(): Boolean {
        val initialCloudDataSynced = DcKv.INSTANCE.getInitialCloudDataSynced(userId, type)
        log { "data initialed : $initialCloudDataSynced" }
        return initialCloudDataSynced
    }

    private fun log(message: () -> String) {
        tag.logInfo { "<${userInfo.userId}>,<$type> -- ${message()}" }
    }

    /**
     * 本地数据状态检查.
     *
     * 查看是否符合同步条件
     */
    suspend fun checkLocalDataStatus(date: String) {
        // The returns below leave the whole function from inside the inline withLock block, and
        // the lock is still released.
        webMutex.withLock {
            tag.logInfo { "Check local data status : $date." }
            val initialCloudDataSynced = DcKv.INSTANCE.getInitialCloudDataSynced(userInfo.userId, type)
            if (initialCloudDataSynced) {
                val lastCloudSyncDataDate = DcKv.INSTANCE.getLastCloudSyncDataDate(userInfo.userId, type)
                if (lastCloudSyncDataDate != null) {
                    val curDate = SportDay.fromString(date)
                    val lastDate = SportDay.fromString(lastCloudSyncDataDate)
                    // Only days up to the last cloud sync date are checked, since days after it
                    // have not been pulled yet.
                    if (!curDate.after(lastDate)) {
                        val curDateData = flow.getLocalInput(curDate.key)
                        val preDate = curDate.preDay
                        val preDateData = flow.getLocalInput(preDate.key)

                        if (curDateData == null && preDateData == null) {
                            tag.logAt { "Band curDateData and preDateData is null , no need sync cloud." }
                            return
                        }

                        // A day passes when it has no local input at all or its input carries
                        // data. Only an input whose data is null triggers a fetch.
                        val curDateDataCheck = curDateData == null || curDateData.data != null
                        val preDateDataCheck = preDateData == null || preDateData.data != null
                        if (!curDateDataCheck || !preDateDataCheck) {
                            // The range covers only the failing days. If both fail it is
                            // preDay..date, if only the previous day fails it is preDay..preDay,
                            // and if only the current day fails it is date..date.
                            val start = if (!preDateDataCheck) {
                                preDate.key
                            } else {
                                curDate.key
                            }
                            val end = if (!curDateDataCheck) {
                                curDate.key
                            } else {
                                preDate.key
                            }
                            flow.loadRemoteDetail(start, end)
                        } else {
                            tag.logAt { "Band curDateData and preDateData data is not null , no need sync cloud." }
                            return
                        }

                    } else {
                        tag.logAt { "Error,cur day is after last cloud sync day!!" }
                        return
                    }
                } else {
                    tag.logAt { "Last cloud sync data date is null!!" }
                    return
                }
            } else {
                tag.logAt { "Cloud data is not initial!!" }
                return
            }
            // Reached only after loadRemoteDetail, because every other path returns early.
            tag.logInfo { "Check local data done : $date." }
        }
    }

    /**
     * Returns success plus the date to store as the last sync date. A null summary result gives
     * false with startDate, and an empty list gives true with startDate. Otherwise it gives true
     * with the key of the first record's date.
     */
    suspend fun dataSync(startDate: String, endDate: String): Pair<Boolean, String> {
        val syncResult = flow.syncDataFromRemote(startDate, endDate, "summaryWithHeartRate")
        if (syncResult == null) {
            log { "Summary sync error!!" }
            return false to startDate
        } else {
            if (syncResult.isEmpty()) {
                log { "Summary is empty,cloud no data [$startDate]-[$endDate]!!" }
                return true to startDate
            } else {
                val firstDate = SportDay.fromString(syncResult.first().date)
                val dataFetcher = getActivityDataKoinScope()
                    .get<IHttpDelegate>()
                // Step stages for the same range are matched to summaries by date. A null list, or
                // a day without a match, leaves that summary's stages unchanged.
                val stepStage = dataFetcher.fetchStepStage(userInfo.userId, startDate, endDate)
                "dataSync".logInfo { "start=$startDate,end=$endDate,stepStage=$stepStage" }
                if (syncResult.isNotEmpty()) {
                    syncResult.forEach { result ->
                        val stage = stepStage?.firstOrNull { it.date == result.date }
                        val summary = result.summary
                        val summarySteps = summary?.steps
                        if (summarySteps != null && stage != null) {
                            // Each stage's value array is read by position: 0 is count, 1 is dis,
                            // 2 is calories and 3 is steps, with 0 for any missing position. For
                            // example, [5, 120, 3, 240] gives count 5, dis 120, calories 3.0 and
                            // steps 240.
                            val stageValues = gson.fromJson(stage.stage, Array<StepStage>::class.java)
                            val steps = summarySteps
                            val stepStage = stageValues.map {
                                steps.Stage().apply {
                                    time = it.index
                                    this.steps = it.value.getOrNull(3) ?: 0
                                    dis = it.value.getOrNull(1) ?: 0
                                    count = it.value.getOrNull(0) ?: 0
                                    calories = it.value.getOrNull(2)?.toFloat() ?: 0f
                                }
                            }.filterNotNull()
                            val stageValuesFull = mutableListOf<HmSummary.Steps.Stage>()
                            // Pads the stages to exactly 144 entries with times 0..143, filling
                            // gaps with empty stages. Stages whose time falls outside that range
                            // are dropped, and for a repeated time only the first is kept.
                            for (min in 0 until 24 * 6) {
                                val curStage = stepStage.firstOrNull { it.time == min }
                                if (curStage != null) {
                                    stageValuesFull += curStage
                                } else {
                                    stageValuesFull += steps.Stage().apply { time = min }
                                }
                            }
                            steps.stage = stageValuesFull.toTypedArray()
                            // Keeps only odd sleep stages that start at 1440 or later, and only
                            // for days that also got their step stages rebuilt.
                            summary?.sleep?.oddStage = summary?.sleep?.oddStage?.filter {
                                it.start >= 24 * 60
                            }?.toTypedArray()
                        }
                    }
                    // Hands over the whole list as network data, including records that had no
                    // matching stage.
                    flow.handleInputData(syncResult, DataFrom.NET, true)
                }
                return true to firstDate.key
            }
        }
    }

    /**
     * Sync all data from cloud.
     */
    suspend fun syncAllData(): Boolean {
        // Runs one cloud sync under the lock and returns whether dataSync succeeded.
        webMutex.withLock {

            val initial = checkDataInitial()
            // A main user who has already finished the initial sync gets true at once. Other users
            // resync from their last sync date.
            if (initial && !isNotMainUser(userInfo)) {
                log { "Main user is no need sync cloud data second time." }
                return true
            }

            // The first sync starts at the user's creation date. Later syncs start at the stored
            // last sync date, falling back to the creation date when none is stored.
            val startDate = if (!initial) {
                userInfo.createDateStr()
            } else {
                DcKv.INSTANCE.getLastCloudSyncDataDate(userId, type) ?: userInfo.createDateStr()
            }
            val endDate = SportDay.getToday().key
            log { "Sync cloud data [$startDate] to [$endDate]." }
            val (result, date) = dataSync(startDate, endDate)
            // Markers are written only on success, so a failed sync retries the same range next
            // time.
            if (result) {
                if (!initial) {
                    DcKv.INSTANCE.putInitialCloudDataSynced(userId, type)
                }
                DcKv.INSTANCE.putLastCloudSyncDataDate(userId, type, date)
                log { "Sync cloud data Success , last date : $date" }
            } else {
                log { "Sync cloud data fail!!" }
            }
            return result
        }
    }
}
