/*
 * Exposes a single remote fetch of holly records for a user and time range as a cold Flow. Each
 * collection calls fetchAll once and passes the emitted list through HollyDataCollector to the
 * caller's collector.
 */
package unnamed

import unnamed.HollyEventApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.normezo.pai.db.hollywood.PaiHollyVo

class HollyRemoteRepo(
    private val repo: HollyEventApi
) : PaiHollyRepository {
    override fun fetchHollyList(
        userId: String,
        startTime: Long,
        endTime: Long
    ): Flow<List<PaiHollyVo>> {
        val upstream = flow {
            // Times are sent as decimal strings, with a requested limit of 3000 and no
            // lastReportId.
            emit(
                repo.fetchAll(
                    userId = userId,
                    startTime = startTime.toString(),
                    endTime = endTime.toString(),
                    lastReportId = null,
                    limit = "3000",
                    cleanPolyline = "false"
                )
            )
        }
        return object : Flow<List<PaiHollyVo>> {
            override suspend fun collect(collector: FlowCollector<List<PaiHollyVo>>) {
                upstream.collect(HollyDataCollector(collector))
            }
        }
    }
}
