/*
 * Two required URI strings decoded by kotlinx.serialization, so a missing key fails decoding.
 */
package com.normezo.snore.core.cloud.api.response

import kotlinx.serialization.Serializable

@Serializable
data class SnoreDataUploadResponse(
    val putURI: String,
    val getURI: String
)
