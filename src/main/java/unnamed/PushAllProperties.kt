package unnamed

import com.normezo.userproperty.service.entity.local.LocalProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun pushAll(properties: List<LocalProperty>): QueueResult {
    val filtered = properties.filter { p ->
        val last = UserPropertySync.dataRepository.value.getLastSyncProperty(p.key, p.api)
        // 已同步过的属性，如果当前值与最后一次同步的值相同，则不需要再同步
        p.value != last?.value
    }
    // Every property matches its last synced value, so no remote call is made.
    if (filtered.isEmpty()) return EmptyQueueResult
    val result = withContext(Dispatchers.IO) {
        UserPropertySync.deviceRepository.value.execute(filtered)
    }
    // Only properties listed in the result are recorded as synced; the rest are pushed again
    // next time.
    filtered
        .filter { PropertyKey(it.key, it.api) in result.items }
        .forEach {
            UserPropertySync.dataRepository.value.setLastSyncProperty(it.key, it.api, it.value)
        }
    return result
}

/** The push of [properties] as an action that a ResultFuture runs. */
internal class PushAllProperties(private val properties: List<LocalProperty>, unused: Any?) : suspend () -> QueueResult {
    override suspend fun invoke(): QueueResult = pushAll(properties)
}
