package unnamed

import android.content.Context
import com.normezo.passport.AccountManager
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The account module's own Koin definitions, loaded at start-up by AccountInitializer and again
 * (a loaded module is skipped) at the end of AccountHelper.initAccount. The host's delegate,
 * common parameters and settings come from ModuleDefaults; the login pipeline's LoginCheck comes
 * from here, and so does the signed-in account (AccountManager) that the account, legal-info,
 * exercise and sleep code ask for: its session, its region code and its id. The account code also
 * looks up a UrlRouter (AppModule registers one), which is the host's to load.
 */
object AccountModules {
    @JvmField
    val module: Module = module {
        single<LoginCheck> { LoginChecker() }
        single { AccountManager.getDefault(get<Context>()) } binds arrayOf(SessionProviders::class, AccountProvider::class, AccountInfo::class)
    }
}

object AccountModule {
    @JvmStatic
    fun getModule(): Module = AccountModules.module
}
