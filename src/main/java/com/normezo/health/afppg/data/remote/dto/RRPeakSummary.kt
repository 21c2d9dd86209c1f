package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep

/**
 * rr peaks
 */
@Keep
data class RRPeakSummary(
    var deviceSource: Int = 32,
    var dataType: Int = -1,
    var fwVer: String = 0.toString(),//固件版本号
    var length: Long = -1,
    var lastRrPackageTime: Long = -1,
    var afData: String = 0.toString(),//af指标
    var rrRecordSize: Int = -1,
    var afResult: Int = -1,
    var sn: String = 0.toString(),
    var deviceId: String = 0.toString(),
    var timeZone: Int = 8,//时区
)
