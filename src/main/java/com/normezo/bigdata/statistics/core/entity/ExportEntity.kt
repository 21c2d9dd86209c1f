/*
 * Carries one user's exported details under a key, with an update timestamp.
 */
package com.normezo.bigdata.statistics.core.entity

import androidx.annotation.Keep

@Keep
data class ExportEntity(
    val userId: String,
    val exportKey: String,
    val details: String,
    val lastUpdatedTime: Long
)
