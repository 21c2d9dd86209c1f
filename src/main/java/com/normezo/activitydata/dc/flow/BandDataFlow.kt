package com.normezo.activitydata.dc.flow

import com.normezo.activitydata.dc.common.DefaultDevice
import com.normezo.activitydata.dc.dto.DataInput
import com.normezo.activitydata.dc.dto.DataType
import com.normezo.activitydata.dc.dto.FlowUserInfo
import com.normezo.activitydata.dc.flow.convert.toBandDataEntity
import com.normezo.activitydata.dc.repo.IActivityDataRepo
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate
import com.xiaomi.hm.health.dataprocess.DaySportData
import com.xiaomi.hm.health.dataprocess.ProcessData
import com.xiaomi.hm.health.dataprocess.StepsInfo
import com.xiaomi.hm.health.dataprocess.SportDay

/**
 * 获取 Band 类型数据
 *
 * @property userInfo FlowUserInfo
 * @property api [IHttpDelegate]
 * @property repo [IActivityDataRepo]
 * @constructor
 */
class BandDataFlow(
    userInfo: FlowUserInfo, val api: IHttpDelegate,
    repo: IActivityDataRepo
) : BaseDeviceDataFlow(userInfo, repo) {

    /**
     * Converts the inputs to band entities and stores them in one repo call.
     */
    override fun saveInputs(vararg data: DataInput) = repo.addBandEntities(data.toBandDataEntity())

    override suspend fun syncDataFromRemote(startDate: String, endDate: String, dateStr: String): List<DataInput>? = api.fetchData(userInfo.userId, userInfo.mainUserId, startDate = startDate, endDate = endDate, type = dateStr)

    override fun getLocalInput(date: String): DataInput? {
        return repo.getLocalBandData(userInfo.userId, date)?.let {
            // When the stored row has no device info, source and type fall back to
            // DefaultDevice.MILI, while deviceId and sn stay null.
            val input = DataInput(
                it.userId, it.date, it.summary, deviceSource = it.dcDeviceInfo?.deviceSource
                    ?: DefaultDevice.MILI.source, deviceType = it.dcDeviceInfo?.deviceType
                    ?: DefaultDevice.MILI.type, deviceId = it.dcDeviceInfo?.deviceId, sn = it.dcDeviceInfo?.sn, synced = it.synced
            )
            // Raw activity bytes and heart-rate bytes are set after construction rather than
            // through the constructor.
            input.data = it.data
            input.hrData = it.data_hr
            input
        }
    }

    /**
     * Never returns null: a date with no stored row yields an empty DaySportData for the requested
     * date.
     */
    override fun getRawData(date: String): DaySportData {
        return repo.getLocalBandData(userInfo.userId, date)?.let {
            // The stored bytes are passed as they are, even when null, so heart-rate bytes alone stay.
            DaySportData(SportDay.fromString(it.date)).apply { fromBinaryWithHRData(it.data, it.data_hr) }
        } ?: DaySportData(SportDay.fromString(date))
    }

    /**
     * The band's day algorithm is not there to decode the bytes, so the processing is handed the steps
     * the day already holds (the summary that the watch uploaded), which it then gives back.
     */
    override fun prepareProcessor(processData: ProcessData) {
        val held = getLocalInput(processData.sportDay.key)?.summary?.steps ?: return
        processData.stepInfo = StepsInfo().apply {
            sportDay = processData.sportDay
            stepsCount = held.steps
            distance = held.distance
            calories = held.calories
            stepsTimeCount = held.walktime
            runTimeCount = held.runtime
            runDistance = held.runDistance
            runCalories = held.runCalories
            held.stage?.forEach { stageSteps.add(StepsInfo.StageSteps().apply { time = it.time; steps = it.steps; cal = it.calories; distance = it.dis; count = it.count }) }
            held.active?.forEach { activeList.add(StepsInfo.ActiveItem().apply { start = it.start; stop = it.stop; mode = it.mode; distance = it.dis; calories = it.cal; steps = it.step }) }
        }
    }

    override val type: DataType
        get() = DataType.BAND
}
