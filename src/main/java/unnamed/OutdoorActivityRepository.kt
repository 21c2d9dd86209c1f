/*
 * Reads a user's outdoor activity times from the local DAO as a Flow, while deleteActivityTimes
 * fetches that user's records from the API and inserts them into the DAO. The fetch start is the
 * newest stored record's timestamp, else the current user's registerTime, else the child's
 * createTime cut to local midnight, else 0, and it is then moved to the start of its day. The end
 * is 23:59:59.999 of the current local day, so the fetch always reaches through today.
 */
package unnamed

import com.normezo.outdooractivitytime.dao.OutdoorActivityDao
import com.normezo.outdooractivitytime.model.OutdoorActivityTime
import kotlinx.coroutines.flow.Flow
import java.util.Calendar

/**
 * 户外运动时间仓库，用于管理用户户外运动时间数据
 * 该类实现了OutdoorActivityTimeSource接口，提供了查询和同步户外运动时间记录的功能
 * 它作为数据访问层与本地数据库和远程API进行交互
 */
class OutdoorActivityRepository(
    /**
     * 户外运动时间数据访问对象
     * 提供了与本地数据库交互的方法
     */
    private val outdoorActivityDao: OutdoorActivityDao,

    /**
     * 户外运动时间API接口
     * 用于从远程服务器获取户外运动时间数据
     */
    private val api: OutdoorActivityApi
) : OutdoorActivityTimeSource {

    /**
     * 查询指定用户在指定时间范围内的户外运动时间记录
     * 实现了OutdoorActivityTimeSource接口的方法
     *
     * @param userId 用户ID，标识要查询的用户
     * @param start 查询的开始时间戳（毫秒）
     * @param end 查询的结束时间戳（毫秒）
     * @return Flow<List<OutdoorActivityTime>> 返回一个异步流，包含查询到的户外运动时间记录列表
     */
    override fun queryActivityTimes(userId: String, start: Long, end: Long): Flow<List<OutdoorActivityTime>> {
        // 调用DAO层方法，从本地数据库查询记录
        return outdoorActivityDao.getOutdoorActivity(userId, start, end)
    }

    /**
     * 重新同步指定用户的户外运动时间记录
     * 该方法会从本地数据库中找到最新的记录时间，然后从远程API获取从该时间到当天结束的最新数据，
     * 并将其保存到本地数据库中，实现数据的增量更新
     *
     * @param userId 用户ID，标识要处理的用户
     */
    override fun deleteActivityTimes(userId: String) {
        // 从本地数据库获取该用户最新的户外运动记录时间戳
        val latestOutdoorActivity = outdoorActivityDao.getLatestOutdoorActivity(userId)

        // 获取儿童信息提供程序，用于根据儿童ID获取儿童信息
        val childInfoProvider = UserInfoManager.childInfoProvider()
        // 获取指定儿童ID对应的儿童信息对象
        val childInfo = childInfoProvider?.getChildInfo(userId)

        // 确定开始时间：如果存在最新记录，则从那里开始；否则尝试其他方式确定起始时间
        var startTime: Long? =
            when {
                // 优先使用本地数据库中存储的最新记录时间
                latestOutdoorActivity != null -> latestOutdoorActivity.timestamp

                // 如果有当前登录用户，使用其注册时间作为起始时间
                UserInfoManager.currentUserOfActivity() != null -> UserInfoManager.currentUserOfActivity()?.registerTime

                else -> {
                    // 尝试使用儿童信息中的创建时间
                    when {
                        // Reached only when there is no stored record and no current user; a
                        // current user with a null registerTime instead leaves startTime null,
                        // which the API call turns into 0.
                        childInfo != null -> {
                            // 将时间设置为当天的凌晨0点0分0毫秒，确保从该天开始获取数据
                            val time = Calendar.getInstance().apply {
                                // A null createTime becomes 0 millis before the time of day is
                                // cleared.
                                timeInMillis = childInfo.createTime ?: 0L
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.MILLISECOND, 0)
                            }.timeInMillis
                            // E.g. a createTime at 14:35:20.123 becomes 00:00:00.000 of the same
                            // local day.
                            time
                        }
                        else -> 0L
                    }
                }
            }

        // 获取当前时间，并设置为当天的23:59:59.999
        // 确保查询范围包含当天的所有时间
        val endTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis

        // 从API获取户外运动时间记录
        // 将开始时间截断到当天的开始时间，用于查询的开始边界
        val activityTimes = api.getActivityTimes(userId,
            startTime?.startOfDay() ?: 0L,
            endTime)
        logInfo("OutdoorActivityRepository"){
            "fetch data = $activityTimes"
        }
        // Because the range starts at the start of the newest record's day, that day's records are
        // fetched again; how repeated rows are treated is up to the DAO insert.
        outdoorActivityDao.insertOutdoorActivity(*activityTimes.toTypedArray())
    }
}
