/*
 * Immutable value class for one earbud upload; unlike the band upload class, source is an Int
 * here.
 */
package com.normezo.activitydata.dc.remote.dto

data class EarbudUploadInfo(

    val userId: String,

    val data: String,

    val date: String,

    val deviceId: String,

    val deviceType: Int,

    val source: Int,

    val summary: String,

    val uuid: String,

    val lastSyncTime: Long

)
