package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The account module's default definitions: the delegate, common parameters and settings of the
 * Host that AccountHelper bound.
 */
object ModuleDefaults {
    @JvmStatic
    fun getDefaults(): List<Module> = listOf(module {
        single<AccountLifecycleDelegate> { get<Host>().delegate }
        single<CommonParams> { get<Host>().common }
        single<ConfigParams> { get<Host>().config }
    })
}
