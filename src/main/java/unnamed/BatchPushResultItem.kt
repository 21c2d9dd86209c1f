/*
 * Pairs one group of properties sharing an API with their push outcome.
 */
package unnamed

import com.normezo.userproperty.service.entity.local.LocalProperty

internal data class BatchPushResultItem(val props: List<LocalProperty>, val result: PushResult)
