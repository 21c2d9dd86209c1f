package unnamed

import kotlin.Unit
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The receiver of AppUtils.createModule: bind(Type::class).to { value } declares a single of that
 * type in the module.
 */
class ModuleBinder(val module: Module) {

    @Suppress("UNUSED_PARAMETER")
    inline fun <reified T : Any> bind(type: KClass<T>) = Binding<T> { provider -> module.single<T> { provider() } }

    class Binding<T : Any>(private val declare: (() -> T) -> Unit) {
        fun to(provider: () -> T) = declare(provider)
    }
}
