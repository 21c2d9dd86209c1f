package com.normezo.sleep.sleepedit.repo

import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.activitydata.dc.dto.ManualSummary
import com.normezo.activitydata.dc.ext.gson
import com.normezo.activitydata.dc.local.entity.ManualDataEntity
import com.xiaomi.hm.health.dataprocess.SleepInfo
import com.xiaomi.hm.health.dataprocess.SportDay
import unnamed.SleepSportRepository

/**
 * Keeps the bedtime and wake time that the user set for a day as that day's manual sleep (times in
 * seconds, as the sleep summaries hold them), beside what the day's manual record already held,
 * and marks it for upload.
 */
class SleepEditRepo : SleepSportRepository {
    override suspend fun fetchSleepSummary(str: String, sleepInfo: SleepInfo, j: Long, j2: Long, sportDay: SportDay) {
        val old = ActivityDataDc.getManualDataEntity(str, sportDay.key)
            ?.let { gson.fromJson(it.summary, ManualSummary::class.java) } ?: ManualSummary()
        val summary = old.copy(startTime = j / 1000, endTime = j2 / 1000)
        ActivityDataDc.saveManualDataEntity(ManualDataEntity(str, "sleep", sportDay.key, gson.toJson(summary), false))
    }
}
