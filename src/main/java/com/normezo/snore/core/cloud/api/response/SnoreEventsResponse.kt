/*
 * Decoded by kotlinx.serialization; userId, timestamp and duration are required, and absent text
 * fields become empty strings.
 */
package com.normezo.snore.core.cloud.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SnoreEventsResponse(
    val userId: String,
    val fileName: String? = "",
    val fileType: String? = "",
    @SerialName("timestamp") val startTime: Long,
    val url: String? = "",
    val duration: Long,
)
