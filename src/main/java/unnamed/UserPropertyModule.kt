package unnamed

import android.content.Context
import com.normezo.utils.persistence.kvkit.KvKit
import com.normezo.utils.persistence.kvkit.KvPersistence
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The user-property Koin definitions: three stores (local values, last-synced values, fetched
 * ranges), the store over them, the property repository and the push and fetch use cases.
 */
object UserPropertyModule {
    @JvmField
    val propertyValue: Qualifier = named("user_property_value")

    @JvmField
    val propertySyncValue: Qualifier = named("user_property_sync_value")

    @JvmField
    val propertyFetchedRange: Qualifier = named("user_property_fetched_range")

    private fun store(context: Context, name: String): KvPersistence {
        KvKit.init(context)
        return KvKit.getKvPersistence(name, true)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val kvModule: Module = module {
        single(propertyValue, definition = UserPropertyKvFactory)
        single(propertySyncValue) { store(get(), "user_property_sync") }
        single(propertyFetchedRange) { store(get(), "user_property_range") }
        single(definition = PersistenceProvider.INSTANCE as Definition<UserPropertyLocalDataSource>)
        single(definition = ProviderFactory.INSTANCE as Definition<BaseMarker>)
        factory(definition = ClientServiceFactory.instance as Definition<BatchPushUseCase>)
        single { FetchPropertyUseCase(get()) }
        single { FetchRegisteredPropsUseCase(get()) }
        single { GetAllLocalPropertiesUseCase(get(propertyValue)) }
        single { LocalDataSourceHolder(get()) }
        single { LastSyncPropertiesChecker(get(), get(propertySyncValue)) }
    }
}
