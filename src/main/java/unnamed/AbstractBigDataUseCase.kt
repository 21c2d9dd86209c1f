/*
 * Shared logic for statistics use cases whose subclasses supply fetching, merging, the model's end
 * time, the data type and the model class. merge fetches only the span after what a model already
 * covers and passes both parts to mergeStatistics. catchRemoteError runs a local load, then a
 * remote load fed with the local result, and reports any failure. loadExported looks up
 * server-exported data by a type and period key.
 */
package unnamed

import com.normezo.bigdata.statistics.core.api.BigDataType
import com.normezo.bigdata.statistics.core.entity.AbstractDateData
import com.normezo.bigdata.statistics.core.entity.AbstractStatistics

abstract class AbstractBigDataUseCase<DATA_MODEL : AbstractDateData, STATISTICS_MODEL : AbstractStatistics<DATA_MODEL>>(
    private val iBigDataExportedApi: BigDataExportedApi
) {

    abstract fun getEndTime(model: STATISTICS_MODEL?): Long?

    abstract suspend fun fetchStatistics(
        fromTime: Long,
        toTime: Long,
        grain: String
    ): STATISTICS_MODEL?

    abstract fun getDataType(): BigDataType

    abstract fun mergeStatistics(
        originData: STATISTICS_MODEL?,
        additionalData: STATISTICS_MODEL?,
        period: Period
    ): STATISTICS_MODEL?

    abstract fun getDataClass(): Class<STATISTICS_MODEL>

    suspend fun merge(
        model: STATISTICS_MODEL?,
        startTime: Long,
        endTime: Long,
        grain: String,
        period: Period = Period.DAY
    ): STATISTICS_MODEL? {
        // With no model or no end time, fetching starts just after startTime; for example, an end
        // time of 1000 and an endTime of 5000 fetch 1001 to 5000.
        val oldEndTime = getEndTime(model) ?: startTime
        val oldStartTime = oldEndTime + 1
        // When the model already reaches endTime nothing is fetched, but mergeStatistics still
        // runs with null additional data.
        val nModel: STATISTICS_MODEL? = if (oldEndTime >= endTime) {
            null
        } else {
            fetchStatistics(oldStartTime, endTime, grain)
        }
        return mergeStatistics(model, nModel, period)
    }

    suspend fun catchRemoteError(
        loadLocal: () -> STATISTICS_MODEL?,
        loadRemote: suspend (STATISTICS_MODEL?) -> STATISTICS_MODEL?
    ): BigDataResult<STATISTICS_MODEL> {
        var localModel: STATISTICS_MODEL? = null
        var errorMessage: String? = null
        runCatching {
            localModel = loadLocal()
        }.onFailure {
            errorMessage = it.message
        }
        // the remote step still runs when the local step failed, with a null model
        val statistics = runCatching {
            loadRemote(localModel)
        }.onFailure {
            errorMessage = it.message
        }.getOrNull()
        // The last failure decides the result; an ErrorResult still carries the remote result,
        // which is null if the remote step threw.
        return if (errorMessage == null) Success(statistics) else ErrorResult(statistics)
    }

    /**
     * The statistics of the period around [date] (yyyy-MM-dd) that the server exported, under the
     * key of this data type and period (for example "HR_WEEK"), or null when it has none.
     */
    fun loadExported(date: String, period: Period): STATISTICS_MODEL? =
        iBigDataExportedApi.fetchExportedData("${getDataType().name}_${period.name}", date, getDataClass())

    enum class Period {
        DAY,
        WEEK,
        MONTH,
        YEAR
    }
}
