package unnamed

import com.normezo.outdooractivitytime.model.UserOfActivity
import org.koin.core.context.GlobalContext

/** The outdoor-time module's view of the app's users, from the app's Koin: null where the app binds none. */
object UserInfoManager {
    @JvmStatic
    fun childInfoProvider(): ChildInfoProvider? = GlobalContext.getOrNull()?.getOrNull(ChildInfoProvider::class, null, null)

    @JvmStatic
    fun currentUserOfActivity(): UserOfActivity? = GlobalContext.getOrNull()?.getOrNull(UserOfActivity::class, null, null)
}
