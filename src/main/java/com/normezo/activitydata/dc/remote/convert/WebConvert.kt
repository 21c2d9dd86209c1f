/*
 * Converts activity summaries between the MiFitSummary wire shape and the HmSummary shape, and
 * turns remote responses into DataInput rows. Band responses go through toCommonBandDataResponse,
 * which maps each MiFitMetaData to a MetaData. Its summary is Base64-decoded, parsed, converted
 * and re-serialized to JSON by toHmSummary. CommonDataResponse.toDataInput then parses that JSON
 * again and decodes the Base64 raw and heart-rate payloads. Earbud responses take a shorter path:
 * the summary is converted in memory, and heart-rate bytes are cut out of the raw payload by
 * findHrByteArray.
 */
package com.normezo.activitydata.dc.remote.convert

import android.util.Base64
import com.normezo.activitydata.dc.common.DefaultDevice
import com.normezo.activitydata.dc.dto.DataInput
import com.normezo.activitydata.dc.dto.HmSummary
import com.normezo.activitydata.dc.ext.fromJson
import com.normezo.activitydata.dc.ext.toJsonStr
import com.normezo.activitydata.dc.remote.dto.MiFitSummary
import com.normezo.activitydata.dc.remote.resp.CommonDataResponse
import com.normezo.activitydata.dc.remote.resp.EarbudDataResp
import com.normezo.activitydata.dc.remote.resp.MiFitBandDataResponse
import com.normezo.activitydata.dc.remote.resp.MiFitMetaData
import unnamed.logError

/**
 * Copies field by field into new objects, rebuilding the nested Sleep, Steps and stage arrays; a
 * null stage list stays null rather than becoming empty.
 */
fun MiFitSummary.convertToHmSummary(): HmSummary {
    return HmSummary().also {
        it.version = v
        it.goalSteps = goal
        it.timeZone = tz
        it.sn = sn
        it.sleep = HmSummary.Sleep().apply {
            startTime = sleep.st
            endTime = sleep.ed
            // Resting heart rate falls back to the summary's top-level rhr when the sleep value is
            // zero or negative. For example, sleep.rhr 0 with rhr 58 gives 58, and a null
            // top-level rhr gives 0f.
            restHeartRate = sleep.let { sleep ->
                if (sleep.rhr > 0) {
                    sleep.rhr
                } else {
                    this@convertToHmSummary.rhr ?: 0f
                }
            }
            deepDur = sleep.dp
            lightDur = sleep.lt
            awakeDur = sleep.wk
            awakeNum = sleep.wc
            remDur = sleep.rem
            intoSleepCount = sleep.intoSleepCount
            lazyBedCount = sleep.lazyBedCount
            turnOverCount = sleep.turnOverCount
            sleepQualityIndex = sleep.ss
            selected = sleep.selected
            sleepPosOnBack = sleep.sleepPosOnBack
            sleepPosOnStomach = sleep.sleepPosOnStomach
            sleepPosOnLeft = sleep.sleepPosOnLeft
            sleepPosOnRight = sleep.sleepPosOnRight
            stage = sleep.stage?.map {
                HmSummary.Sleep.Stage().apply {
                    start = it.start
                    stop = it.stop
                    mode = it.mode
                }
            }?.toTypedArray()

            oddStage = sleep.oddStage?.map {
                HmSummary.Sleep.Stage().apply {
                    start = it.start
                    stop = it.stop
                    mode = it.mode
                }
            }?.toTypedArray()
        }

        // Steps and Active are built through their enclosing instances, and the qualified receiver
        // makes each value come from the source MiFitSummary rather than the object under
        // construction.
        it.steps = it.Steps().apply {
            steps = this@convertToHmSummary.step.ttl
            distance = this@convertToHmSummary.step.dis
            calories = this@convertToHmSummary.step.cal
            walktime = this@convertToHmSummary.step.wk
            runtime = this@convertToHmSummary.step.rn
            runDistance = this@convertToHmSummary.step.runDist
            runCalories = this@convertToHmSummary.step.runCal

            active = this@convertToHmSummary.step.stage?.map {
                this.Active().apply {
                    start = it.start
                    stop = it.stop
                    mode = it.mode
                    dis = it.dis
                    cal = it.cal
                    step = it.step
                }
            }?.toTypedArray()
        }
    }
}

/**
 * Reverse mapping with no resting heart rate fallback. It copies restHeartRate as it is, and
 * selected and the four sleep position fields are not carried over.
 */
fun HmSummary.convertToMiFitSummary(): MiFitSummary {
    return MiFitSummary().also {
        it.v = version
        it.goal = goalSteps
        it.tz = timeZone
        it.sn = sn
        it.sleep = MiFitSummary.Sleep().apply {
            st = this@convertToMiFitSummary.sleep.startTime
            ed = this@convertToMiFitSummary.sleep.endTime
            rhr = this@convertToMiFitSummary.sleep.restHeartRate
            dp = this@convertToMiFitSummary.sleep.deepDur
            lt = this@convertToMiFitSummary.sleep.lightDur
            wk = this@convertToMiFitSummary.sleep.awakeDur
            wc = this@convertToMiFitSummary.sleep.awakeNum
            rem = this@convertToMiFitSummary.sleep.remDur
            ss = this@convertToMiFitSummary.sleep.sleepQualityIndex
            intoSleepCount = this@convertToMiFitSummary.sleep.intoSleepCount
            lazyBedCount = this@convertToMiFitSummary.sleep.lazyBedCount
            turnOverCount = this@convertToMiFitSummary.sleep.turnOverCount
            stage = this@convertToMiFitSummary.sleep.stage?.map {
                this.Stage().apply {
                    start = it.start
                    stop = it.stop
                    mode = it.mode
                }
            }?.toTypedArray()
            oddStage = this@convertToMiFitSummary.sleep.oddStage?.map {
                this.Stage().apply {
                    start = it.start
                    stop = it.stop
                    mode = it.mode
                }
            }?.toTypedArray()
        }
        it.step = it.Step().apply {
            ttl = this@convertToMiFitSummary.steps.steps
            dis = this@convertToMiFitSummary.steps.distance
            cal = this@convertToMiFitSummary.steps.calories
            wk = this@convertToMiFitSummary.steps.walktime
            rn = this@convertToMiFitSummary.steps.runtime
            runDist = this@convertToMiFitSummary.steps.runDistance
            runCal = this@convertToMiFitSummary.steps.runCalories
            // Step stages stay a List here, while sleep stages are turned into arrays.
            stage = this@convertToMiFitSummary.steps.active?.map {
                this.Stage().apply {
                    start = it.start
                    stop = it.stop
                    mode = it.mode
                    dis = it.dis
                    cal = it.cal
                    step = it.step
                }
            }
        }
    }

}

/**
 * Drops entries with an empty date; convertToCommon turns a null dateTime into an empty string, so
 * records without a date never reach the response.
 */
fun MiFitBandDataResponse.toCommonBandDataResponse(): CommonDataResponse {
    return CommonDataResponse(data.convertToCommon().filter { it.date.isNotEmpty() })
}

/**
 * Expects UTF-8 JSON encoded as Base64 without line wraps. Any exception from decoding, parsing or
 * conversion is logged together with the raw input, and the function returns null.
 */
internal fun toHmSummary(summary: String?): String? {
    return runCatching {
        Base64.decode(summary, Base64.NO_WRAP).let {
            String(it, Charsets.UTF_8)
        }.fromJson(MiFitSummary::class.java)?.convertToHmSummary().toJsonStr()
    }.onFailure { throwable ->
        logError("", throwable = throwable) { "Fetch remote band data error！！--$summary" }
    }.getOrNull()
}

/**
 * The stored JSON summary is parsed twice, once for the summary field and once just to read sn.
 * The literal 0 and empty string fill the fourth and fifth constructor parameters, and every row
 * is marked synced.
 */
fun CommonDataResponse.toDataInput(): List<DataInput> {
    return items.map {
        DataInput(
            it.userId,
            it.date,
            it.summary?.fromJson<HmSummary?>(),
            0,
            "",
            it.deviceSource,
            it.deviceType,
            it.summary?.fromJson(HmSummary::class.java)?.sn,
            synced = true
        ).apply {
            // Null or empty Base64 strings are skipped, so data and hrData keep whatever values
            // the DataInput constructor gave them.
            it.mergedRawData?.takeIf {  !it.isNullOrEmpty() }?.let { data = Base64.decode(it, Base64.NO_WRAP) }
            it.heartRateData?.takeIf {!it.isNullOrEmpty() }?.let {
                hrData = Base64.decode(it, Base64.NO_WRAP)
            }
        }
    }
}

/**
 * Each row takes the caller's userId and the fixed EARBUD source and type instead of values from
 * the response.
 */
fun EarbudDataResp.toDataInput(userId: String): List<DataInput> {
    return this.items.map {
        val summary = it.summary?.fromJson<MiFitSummary?>()?.convertToHmSummary()
        DataInput(
            userId,
            it.date,
            summary,
            deviceSource = DefaultDevice.EARBUD.source,
            deviceType = DefaultDevice.EARBUD.type,
            sn = summary?.sn,
            deviceId = it.deviceId,
            synced = true
        ).apply {
            it.data?.takeIf { !it.isNullOrEmpty() }?.let {
                data = Base64.decode(it, Base64.NO_WRAP)
                // hrData is derived from the decoded raw bytes, and it is null unless the payload
                // is exactly one full day of records.
                hrData = data?.findHrByteArray()
            }
        }
    }
}

/**
 * Every MetaData gets id 0L and an empty string in the seventh position, and a null dateTime
 * becomes an empty date.
 */
internal fun List<MiFitMetaData>.convertToCommon(): List<CommonDataResponse.MetaData> {
    return this.map {
        CommonDataResponse.MetaData(
            0L,
            it.dateTime ?: "",
            it.deviceSource,
            it.data_type,
            it.data_hr,
            it.data,
            "",
            toHmSummary(it.summary),
            it.uid
        )
    }
}

// Takes byte 3 of every 8-byte record; a full day holds 1440 records.
fun ByteArray.findHrByteArray(): ByteArray? {
    // 60 * 24 * 8 = 11520 bytes. Any other length, including a partial day, returns null rather
    // than a shorter array.
    return if (this.size == 60 * 24 * 8) {
        val hrByteArray = ByteArray(size = 60 * 24)
        var j = 0
        for (i in this.indices step 8) {
            // i runs 0, 8, ..., 11512, so the highest index read is 11515 and j finishes at 1440.
            hrByteArray[j++] = this[i + 3]
        }
        hrByteArray
    } else {
        null
    }
}
