/*
 * Serializable response that wraps one SnoreEventsResponse in a required, non-null data field.
 */
package com.normezo.snore.core.cloud.api.response

import kotlinx.serialization.Serializable

@Serializable
data class SnoreDataFindOneResponse (
    val data: SnoreEventsResponse
)
