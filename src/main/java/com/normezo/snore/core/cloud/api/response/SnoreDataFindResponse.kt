/*
 * Serializable response that holds a list of SnoreEventsResponse entries in its items field.
 */
package com.normezo.snore.core.cloud.api.response

import kotlinx.serialization.Serializable

@Serializable
data class SnoreDataFindResponse (
    val items: List<SnoreEventsResponse>
)
