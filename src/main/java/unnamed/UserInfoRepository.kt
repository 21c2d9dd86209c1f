package unnamed

import java.util.Date
import org.koin.core.Koin

/** What the temperature screens ask the host app: its name, the unit, a user's registration, what to show. */
interface UserInfoRepository {
    fun getAppName(): String

    /** 0 for Celsius, anything else for Fahrenheit. */
    fun getTempUnit(): Int

    fun getUserInfo(userId: String): UserInfo

    fun isFriend(): Boolean

    fun showHistoryEntrance(): Boolean

    fun showAddEntrance(): Boolean

    fun getBarConfig(): TempBarConfig
}

/** A user of the temperature screens and the date the account was made. */
data class UserInfo(val userId: String, val date: Date)

/** The two switches of the temperature bar chart that the host app gives. */
data class TempBarConfig(val first: Boolean, val second: Boolean)

/** The host's repository, or null when the host binds none. */
fun findUserInfoRepository(koin: Koin): UserInfoRepository? = koin.getOrNull(UserInfoRepository::class)

fun getUserInfoRepository(koin: Koin): UserInfoRepository? = findUserInfoRepository(koin)
