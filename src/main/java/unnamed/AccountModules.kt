package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The account module's own Koin definitions, loaded at start-up by AccountInitializer and again
 * (a loaded module is skipped) at the end of AccountHelper.initAccount. The host's delegate,
 * common parameters and settings come from ModuleDefaults. The account code also looks up a
 * SessionProviders and a UrlRouter, which nothing in the project implements yet.
 */
object AccountModules {
    @JvmField
    val module: Module = module { }
}

object AccountModule {
    @JvmStatic
    fun getModule(): Module = AccountModules.module
}
