package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The account module's own Koin definitions, loaded at start-up by AccountInitializer and again
 * (a loaded module is skipped) at the end of AccountHelper.initAccount. The host's delegate,
 * common parameters and settings come from ModuleDefaults; the login pipeline's LoginCheck comes
 * from here. The account code also looks up a SessionProviders and a UrlRouter (AppModule
 * registers one), which are the host's to load.
 */
object AccountModules {
    @JvmField
    val module: Module = module {
        single<LoginCheck> { LoginChecker() }
    }
}

object AccountModule {
    @JvmStatic
    fun getModule(): Module = AccountModules.module
}
