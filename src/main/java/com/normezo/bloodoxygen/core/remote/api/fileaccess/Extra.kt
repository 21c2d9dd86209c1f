/*
 * Carries app name, device source, sn and device id, nested in OsaData.
 */
package com.normezo.bloodoxygen.core.remote.api.fileaccess

data class Extra(
    val appName: String,
    val deviceSource: Int,
    val sn: String,
    val deviceId: String
)
