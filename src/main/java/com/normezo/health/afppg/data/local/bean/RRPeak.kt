/*
 * A Room entity holding one stored RR-peak record: device and firmware identity, timing, raw data
 * location, sync flag and an AF result. Its date defaults to a string that formatIsoTime builds
 * from generatedTime in the row's own time zone. Equality and hashing both cover every property.
 */
package com.normezo.health.afppg.data.local.bean

import androidx.annotation.Keep
import androidx.room.Entity
import java.util.TimeZone
import unnamed.CommonUtilsKt.formatIsoTime

/**
 * The primary key combines four columns, so two rows clash only when generatedTime, userId, date
 * and dataType all match.
 */
@Keep
@Entity(tableName = RRPeak.TABLE_NAME, primaryKeys = ["generatedTime", "userId", "date", "dataType"])
data class RRPeak(
    var deviceSource: Int = DEFAULT_VALUE_NUM,
    var deviceId: String = DEFAULT_VALUE_STRING,
    var sn: String = DEFAULT_VALUE_STRING,
    var fwVer: String = DEFAULT_VALUE_STRING,
    var userId: String = DEFAULT_VALUE_STRING,
    var dataType: Int = DEFAULT_VALUE_NUM,
    var length: Long = DEFAULT_VALUE_NUM.toLong(),
    var generatedTime: Long = DEFAULT_VALUE_NUM.toLong(),
    var lastRrPackageTime: Long = DEFAULT_VALUE_NUM.toLong(),
    var rrRecordSize: Int = DEFAULT_VALUE_NUM,
    var rawLocalPath: String = DEFAULT_VALUE_STRING,
    var rawDataURI: String = DEFAULT_VALUE_STRING,
    var synced: Boolean = false,
    var afData: String = DEFAULT_VALUE_STRING,
    var afResult: Int = DEFAULT_VALUE_NUM,
    var timeZone: String = TimeZone.getDefault().id,
    // generatedTime is in seconds
    var date: String = formatIsoTime(
        UNIT_SECOND_TO_MILLS * generatedTime,
        TimeZone.getTimeZone(
            timeZone
        )
    )
) {
    companion object {
        const val TABLE_NAME = "rrpeak"

        /**
         * Every property without its own default starts from one of these values; note that the
         * string default is "0", not empty.
         */
        const val DEFAULT_VALUE_NUM = -1
        const val DEFAULT_VALUE_STRING = "0"

        /**
         * Turns generatedTime seconds into milliseconds for formatIsoTime, so 1700000000 becomes
         * 1700000000000; the default generatedTime of -1 formats -1000 ms.
         */
        const val UNIT_SECOND_TO_MILLS = 1000L
    }

    /**
     * Compares all 17 properties, so two rows with the same primary key but a different synced
     * flag or path are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RRPeak) return false

        if (deviceSource != other.deviceSource) return false
        if (deviceId != other.deviceId) return false
        if (sn != other.sn) return false
        if (fwVer != other.fwVer) return false
        if (userId != other.userId) return false
        if (dataType != other.dataType) return false
        if (length != other.length) return false
        if (generatedTime != other.generatedTime) return false
        if (lastRrPackageTime != other.lastRrPackageTime) return false
        if (rrRecordSize != other.rrRecordSize) return false
        if (rawLocalPath != other.rawLocalPath) return false
        if (rawDataURI != other.rawDataURI) return false
        if (synced != other.synced) return false
        if (afData != other.afData) return false
        if (afResult != other.afResult) return false
        if (timeZone != other.timeZone) return false
        if (date != other.date) return false

        return true
    }

    /**
     * Folds the same 17 properties with multiplier 31, in the order equals checks them, with
     * synced adding 1 or 0; any property added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = deviceSource
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + sn.hashCode()
        result = 31 * result + fwVer.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + dataType
        result = 31 * result + length.hashCode()
        result = 31 * result + generatedTime.hashCode()
        result = 31 * result + lastRrPackageTime.hashCode()
        result = 31 * result + rrRecordSize
        result = 31 * result + rawLocalPath.hashCode()
        result = 31 * result + rawDataURI.hashCode()
        result = 31 * result + (if (synced) 1 else 0)
        result = 31 * result + afData.hashCode()
        result = 31 * result + afResult
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }
}
