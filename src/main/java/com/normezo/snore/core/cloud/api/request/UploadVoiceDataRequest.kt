/*
 * Serializable request body with a timestamp and a duration, both nullable Long values.
 */
package com.normezo.snore.core.cloud.api.request

import kotlinx.serialization.Serializable

@Serializable
data class UploadVoiceDataRequest (
    val timestamp: Long?,
    val duration: Long?
)
