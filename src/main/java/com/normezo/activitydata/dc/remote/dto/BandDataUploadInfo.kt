/*
 * Immutable value class carrying one band upload's identifiers, sync time and JSON payload string.
 */
package com.normezo.activitydata.dc.remote.dto

data class BandDataUploadInfo(

    val date: String,

    val userId: String,

    val deviceId: String,

    val deviceType: Int,

    val source: String,

    val lastSyncDataTime: Long,

    val uuid: String,

    val dataJson: String,

    )
