/*
 * Describes a span from startTime to endTime, plus the Extra device details.
 */
package com.normezo.bloodoxygen.core.remote.api.fileaccess

data class OsaData(
    val startTime: Long,
    val endTime: Long,
    val extra: Extra
)
