/*
 * Holds one user's sync record: a SubType and its date string.
 */
package com.normezo.bloodoxygen.core.local.database.entity

import com.normezo.bloodoxygen.core.local.config.BloodOxygen.SubType

public data class SyncLog(
    val userId: String,
    val type: SubType,
    val date: String,
)
