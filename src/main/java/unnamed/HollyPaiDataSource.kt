package unnamed

import com.normezo.pai.db.hollywood.PaiHollyVo
import kotlinx.coroutines.flow.Flow

/** The local store of the activity-level days, one row per user and day. */
interface HollyPaiDataSource {
    fun getHollyPaiByUserBetween(userId: String, startTime: Long, endTime: Long): Flow<List<PaiHollyVo>>

    /** The newest stored day of the user, or null when none is stored. */
    suspend fun getLatestTimestamp(userId: String): Long?

    fun saveHollyPai(hollyPaiList: List<PaiHollyVo>)
}
