/*
 * Downloads a user's manual activity records from the server once and stores them locally.
 * fetchAllData first checks a key-value marker for the user and this type. If the marker is
 * absent, it fetches records from the user's start date to today, saves them as synced, and writes
 * the last record's date as the marker. Once the marker exists, later calls return at once. A null
 * response leaves the marker unset, so the next call tries again.
 */
package com.normezo.activitydata.dc.flow

import com.normezo.activitydata.dc.dto.DataType
import com.normezo.activitydata.dc.dto.FlowUserInfo
import com.normezo.activitydata.dc.dto.createDateStr
import com.normezo.activitydata.dc.local.entity.ManualDataEntity
import com.normezo.activitydata.dc.local.kvkit.DcKv
import com.normezo.activitydata.dc.remote.resp.ManualRemoteData
import com.normezo.activitydata.dc.repo.IActivityDataRepo
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.IManualHttpDelegate
import com.xiaomi.hm.health.dataprocess.SportDay
import unnamed.logInfo

/**
 * Manual flow
 *
 * @property userInfo FlowUserInfo
 * @property api [IHttpDelegate]
 * @property repo [IActivityDataRepo]
 * @constructor
 */
class ManualDataFlow(
    val userInfo: FlowUserInfo, val api: IHttpDelegate,
    val repo: IActivityDataRepo
) : BaseDataFlow() {

    /**
     * Remote records become entities already marked synced, because they came from the server.
     */
    private fun List<ManualRemoteData>.convertToManualDataEntity(): List<ManualDataEntity> = map {
        ManualDataEntity(
            uid = it.uid, type = it.type, date = it.date, summary = it.summary, synced = true
        )
    }

    private fun saveData(list: List<ManualRemoteData>) {
        repo.addManualEntities(list.convertToManualDataEntity())
    }

    override suspend fun fetchAllData() {

        logInfo(tag) { "Fetch all $type data." }

        // The marker is keyed by userId plus type.name, which is "MANUAL" here.
        val lastCloudSaveDate = DcKv.INSTANCE.getLastCloudSyncDataDate(userInfo.userId, type.name)
        if (lastCloudSaveDate != null) {
            logInfo(tag) { "No need load second time." }
            // 首次拉取已完成，不需要再次拉取
            return
        }

        val startDate = createDateStr(userInfo)
        val endDate = SportDay.getToday().key
        // api must implement IManualHttpDelegate, or this cast throws; the date-range fetch of the
        // base interface is not used.
        val list = (api as IManualHttpDelegate).fetchData(userInfo.userId, userInfo.mainUserId, startDate, endDate)
        list?.run {

            // 将数据写入本地数据库
            saveData(this)

            // For example, records dated A then B store B as the marker. An empty list stores the
            // start date, so the marker is still set.
            val latestDataDate = if (this.isNotEmpty()) last().date else createDateStr(userInfo)
            logInfo(tag) { "Save latest data date : $latestDataDate." }

            // 成功后更新 DataType.MANUAL 的数据最后更新时间
            DcKv.INSTANCE.putLastCloudSyncDataDate(userInfo.userId, type.name, latestDataDate)
        }
    }

    override val type: DataType
        get() = DataType.MANUAL
}
