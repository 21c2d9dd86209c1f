package com.normezo.activitydata.dc.flow

import com.normezo.activitydata.dc.dto.DataFrom
import com.normezo.activitydata.dc.dto.DataInput
import com.normezo.activitydata.dc.dto.FlowUserInfo
import com.normezo.activitydata.dc.dto.isNotMainUser
import com.normezo.activitydata.dc.flow.interaction.DataProcessInteraction
import com.normezo.activitydata.dc.flow.interaction.SyncActivityDataInteraction
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo
import com.normezo.activitydata.dc.remote.upload.AcUploaderManager
import com.normezo.activitydata.dc.repo.IActivityDataRepo
import com.xiaomi.hm.health.dataprocess.DaySportData
import com.xiaomi.hm.health.dataprocess.ProcessData
import com.xiaomi.hm.health.dataprocess.SportDay
import java.util.Calendar
import unnamed.logInfo
import unnamed.logWarn

/**
 * a new data input flow
 **/
abstract class BaseDeviceDataFlow(val userInfo: FlowUserInfo, val repo: IActivityDataRepo) : BaseDataFlow() {

    private val syncDataInteraction by lazy { SyncActivityDataInteraction(userInfo, type.name, this) }

    private val dataProcessInteraction by lazy { DataProcessInteraction(userInfo.userId, repo, type) { prepareProcessor(it) } }

    /**
     * 根据用户的createDate[创建时间],确保开始天不能小于创建日.
     */
    private fun correctStartDay(day: SportDay): SportDay {
        // Only the main user's start day is clamped to the account creation day; other users' days
        // pass through unchanged.
        if (userInfo.isNotMainUser()) return day
        val createDate = Calendar.getInstance().apply { timeInMillis = userInfo.createTime }
        val createDay = SportDay(createDate)
        // A negative offset means the requested day is before the creation day, so the query
        // starts at the creation day instead.
        return if (day.offsetDay(createDay) < 0) {
            logInfo(tag) { "Query day [$day] is before createDate[$createDay], use createDate " }
            createDay
        } else day
    }

    override suspend fun fetchAllData() {
        syncDataInteraction.syncAllData()
    }

    suspend fun checkLocalDataStatus(date: String) {
        syncDataInteraction.checkLocalDataStatus(date)
    }

    private fun handleDbInputData(input: List<DataInput>) {
        saveInputs(*input.toTypedArray())
    }

    private fun handleDeviceInputData(input: List<DataInput>) {
        if (userInfo.isNotMainUser()) {
            logInfo(tag) { "not main user, no need handle device data." }
            return
        }
        input.forEach {
            // Entries without a binary payload are skipped and the rest of the list still goes
            // through.
            if (it.data == null) {
                logInfo(tag) { "Process [${it.date}] data error : data is null." }
                return@forEach
            }
            saveMergeProcessData({ it }, DataFrom.DEVICE)
        }
    }

    private fun handleNetInputData(input: List<DataInput>, onlySave: Boolean = false) {
        if (onlySave) {
            saveInputs(*input.toTypedArray())
        } else {
            input.forEach { saveMergeProcessData({ it }, DataFrom.NET) }
        }
    }

    private fun mergeData(data: DaySportData, from: DataFrom): DaySportData {
        val date = data.key
        val dbData = getRawData(date)
        // For NET or NB the incoming day is the merge receiver and the stored day is folded into
        // it; for every other source the stored day receives the incoming data and is returned.
        return if (from == DataFrom.NET || from == DataFrom.NB) {
            data.merge (dbData)
            data
        } else {
            dbData.merge (data)
            dbData
        }
    }

    private fun redoProcess(date: String) {
        logInfo(tag) { " Redo process : $date" }
        getLocalInput(date)?.let {
            if (it.data == null) return
            // The previous day's raw data is passed along with the day being processed.
            dataProcessInteraction.processData(getRawData(date), getRawData(SportDay.fromString(date).addDay(-1).key)) { dsumm ->
                dsumm.sn = it.sn // for data result
                // The sleep selection from the stored summary is kept over the recomputed one.
                dsumm.sleep.selected = it.summary?.sleep?.selected
                it.summary = dsumm
            }
            // The DB path only saves, so the reprocessed input is stored without being merged
            // again.
            handleInputData(listOf(it), DataFrom.DB)
        }
    }

    private fun saveMergeProcessData(inputProvider: () -> DataInput, from: DataFrom) {
        val input = inputProvider()
        logInfo(tag) { "Process [${input.date}] data." }
        val data = DaySportData(SportDay.fromString(input.date)).apply {
            // A day of heart-rate bytes alone (the watch's upload) keeps them too.
            if (input.data != null || input.hrData != null) {
                fromBinaryWithHRData(input.data, input.hrData)
            }
        }

        val mergeData = mergeData(data, from)
        // The input's payloads are replaced by the merged bytes, so the merged day is what gets
        // saved.
        input.data = mergeData.binaryData
        input.hrData = mergeData.binaryHRDataOrigin

        // 进行处理
        val localInput = getLocalInput(input.date)
        // Summaries are recomputed only for device data or for today; past days from NET keep the
        // summary they arrived with.
        if (from == DataFrom.DEVICE || SportDay.fromString(input.date).isToday) {
            dataProcessInteraction.processData(mergeData, getRawData(mergeData.sportDay.addDay(-1).key)) { dsumm ->
                dsumm.sn = input.sn // for data result
                localInput?.summary?.sleep?.let { dsumm.sleep.selected = it.selected }
                input.summary = dsumm
            }
            logInfo(tag) { " Process [${input.date}] result summary : ${input.summary}" }
        }

        if (from == DataFrom.NET) {
            // A NET input takes the local synced flag, and counts as synced when no local record
            // exists.
            input.synced = localInput?.synced ?: true
        }

        saveInputs(input)
    }

    private fun syncDataToServer() {
        if (userInfo.isNotMainUser()) return
        AcUploaderManager.syncDataWithAsync(userInfo.userId, type)
    }

    /**
     * 输入数据
     *
     * @param data 输入
     * @param from 类型
     * @param onlySave 仅仅存储
     */
    @Synchronized
    fun inputData(data: List<DataInput>, from: DataFrom, onlySave: Boolean = false, onResult: ((List<DataInput>) -> Unit)? = null) {
        // An empty list returns at once and onResult is not called.
        if (data.isEmpty()) return
        handleInputData(data, from, onlySave)
        onResult?.invoke(data)
    }

    /**
     * 输入数据
     *
     * @param data 输入
     * @param from 类型
     */
    @Synchronized
    fun handleInputData(data: List<DataInput>, from: DataFrom, onlySave: Boolean = false) {
        when (from) {
            DataFrom.DEVICE -> handleDeviceInputData(data)
            DataFrom.NET -> handleNetInputData(data, onlySave)
            // Any other source, such as NB, is ignored here.
            DataFrom.DB -> handleDbInputData(data)
            else -> {
            }
        }
    }

    /**
     * 输入设备数据
     */
    @Synchronized
    fun inputDeviceData(data: List<DaySportData>, dcDeviceInfo: DcDeviceInfo) {
        if (data.isEmpty()) return
        val inputData = data.map {
            val input = DataInput(userInfo.userId, it.key, deviceSource = dcDeviceInfo.deviceSource,
                    deviceType = dcDeviceInfo.deviceType, deviceId = dcDeviceInfo.deviceId,
                    sn = dcDeviceInfo.sn, synced = false)
            input.data = it.binaryData
            input.hrData = it.binaryHRDataOrigin
            input
        }
        // The upload runs only after the device data has been merged, processed and saved.
        inputData(inputData, DataFrom.DEVICE)
        syncDataToServer()
    }

    /**
     * 加载远程数据
     * @param type 业务类型
     */
    suspend fun loadRemoteData(startDate: String, endDate: String, type: String, onResult: ((List<DataInput>) -> Unit)? = null) {
        logInfo(tag) { "Load remote detail [$startDate - $endDate] " }
        val start = SportDay.fromString(startDate).let { correctStartDay(it) }
        val end = SportDay.fromString(endDate)
        // The start is compared after clamping, so a range ending before the creation day fetches
        // nothing and never calls onResult.
        if (start.after(end)) {
            logWarn(tag) { "End day is before startDay,return null!! " }
            return
        }
        // For summaryWithHeartRate the remote inputs are saved as they are, without merge or
        // processing.
        syncDataFromRemote(start.key, end.key, type)
                ?.let { inputData(it, DataFrom.NET, type == "summaryWithHeartRate", onResult) } // summaryWithHeartRate 时直接存储
                ?: logWarn(tag) { "Sync remote detail error!!" }
    }

    /**
     * 远程拉取数据
     *
     * @param start 开始日期
     * @param end 结束日期
     */
    suspend fun loadRemoteDetail(start: String, end: String, onResult: ((List<DataInput>) -> Unit)? = null) {
        loadRemoteData(start, end, "detail", onResult)
    }

    /**
     * 同步远程详情数据，由具体子类实现
     * @param start 开始日期:yyyy-MM-dd
     * @param end 结束日期:yyyy-MM-dd
     */
    abstract suspend fun syncDataFromRemote(start: String, end: String, type: String): List<DataInput>?

    abstract fun getLocalInput(date: String): DataInput?

    abstract fun getRawData(date: String): DaySportData

    abstract fun saveInputs(vararg input: DataInput): Boolean

    open fun prepareProcessor(processData: ProcessData) {

    }
}
