package unnamed

import com.normezo.pai.db.hollywood.PaiHollyVo
import com.normezo.pai.vo.HollyEventVo

/** The health-data server's events of a user: one page of them between two times. */
interface HollyEventApi : ApiService {
    suspend fun getAllData(
        userID: String,
        startTs: String?,
        timeZone: String?,
        endTs: String?,
        pageSize: String?,
        sort: String?
    ): HollyEventVo<PaiHollyVo>

    /** The same page under the names of the remote repository's call. */
    suspend fun fetchAll(
        userId: String,
        startTime: String?,
        endTime: String?,
        lastReportId: String?,
        limit: String?,
        cleanPolyline: String?
    ): HollyEventVo<PaiHollyVo> = getAllData(userId, startTime, endTime, lastReportId, limit, cleanPolyline)
}
