package unnamed

import com.normezo.bodymeasurements.temperature.model.local.dao.ManualTempDao
import com.normezo.bodymeasurements.temperature.model.local.entity.ManualTempEntity

/** One row of a history list: its time, its text and whether the user may delete it. */
data class HistoryDataItem(val timestamp: Long, val content: String, val deletable: Boolean)

/** Stores a temperature the user typed in, under the host app's name. */
class SaveTemperatureUseCase(private val dao: ManualTempDao, private val appName: String) {
    fun save(userId: String, timestamp: Long, celsius: Float): Boolean = runCatching {
        dao.insertOrUpdateManualTempList(listOf(ManualTempEntity(timestamp, celsius, userId, appName)))
    }.isSuccess
}

/** The temperatures a user typed in. */
class LoadTempHistoryUseCase(private val dao: ManualTempDao) {
    fun load(userId: String): List<ManualTempEntity> = dao.getManualTempAll(userId)
}

/** Deletes one typed-in temperature; true when a row went. */
class DeleteTempRecordUseCase(private val dao: ManualTempDao) {
    fun delete(timestamp: Long, userId: String): Boolean = dao.delete(timestamp, userId) > 0
}

object TempRecordMapper {
    /** Typed-in readings can be deleted; the text is the value in the shown unit. */
    fun toHistoryItem(entity: ManualTempEntity): HistoryDataItem =
        HistoryDataItem(entity.timestamp, TemperatureUnitConverter.formatValue(entity.temp) + TemperatureUnitConverter.unitText(), true)
}
