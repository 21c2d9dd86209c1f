/*
 * Builds a week's sleep summary by walking each day from weekStartDate to weekEndDate, adding the
 * stored day item's detail values into the summary's fields, then dividing the sums by the count
 * of valid days. The caller sets the two date strings first and gets back the same mutated object.
 * It also keeps the dates of the highest and lowest score and derives an average bedtime and a
 * wake-up value from each day's start time.
 */
package unnamed

import com.xiaomi.hm.health.dataprocess.SportDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 一周睡眠数据总和：
 * */
class WeekSleepSummary {

    companion object {
        /**
         * 填充每周的睡眠日统计数据
         * @param bandId 手环id
         * @param mWeekSummary 要填充的睡眠周统计数据
         */
        suspend fun fillWeekSummary(bandId: String,
            mWeekSummary: WeekSleepSummary): WeekSleepSummary {
            // Every numeric field is zeroed first because the loop adds into them with +=, so a
            // reused summary would otherwise carry earlier totals.
            mWeekSummary.totalSleepMinutes = 0
            mWeekSummary.deepSleepMinutes = 0
            mWeekSummary.lowSleepMinutes = 0
            mWeekSummary.intoSleepMinutes = 0
            mWeekSummary.wakeUpCount = 0
            mWeekSummary.awakeMinutes = 0
            mWeekSummary.sleepRestMinutes = 0
            mWeekSummary.sleepRestCount = 0
            mWeekSummary.sleepAnomalyMinutes = 0
            mWeekSummary.sleepAnomalyCount = 0
            logDebug("SportDataUtil") {
                "weekStart = " + mWeekSummary.weekStartDate + ";weekEnd = " + mWeekSummary.weekEndDate
            }
            // 开始日期
            val weekStartDay: SportDay = SportDay.fromString(mWeekSummary.weekStartDate)
            // 结束日期
            val weekEndDay: SportDay = SportDay.fromString(mWeekSummary.weekEndDate)
            // 需要统计的天数
            val dayCount: Int = weekEndDay.offsetDay(SportDay.fromString(mWeekSummary.weekStartDate))
            // 平均入睡时间
            var intoSleep = 0
            // 有效睡眠天数
            var validSleepDays = 0
            // 有效深睡天数
            var validDpSleepDays = 0
            // 睡的最久的一天  用于存睡眠得分（睡眠质量得分）
            var maxSleep = 0
            // 睡的最少的一天
            var minSleep = 0
            // The range is inclusive, so dayCount + 1 days are read starting at weekStartDay; a
            // negative dayCount reads none.
            for (i in 0..dayCount) {
                /** 需要处理的日期*/
                val day: SportDay = weekStartDay.addDay(i)
                val dbManager = AppContextHolder.storage()
                // A day without a stored item is skipped and adds to no sum or count.
                val daySleepSummary: SleepStatisticsItem? = dbManager.querySleepItem(bandId, day.getKey())
                daySleepSummary?.run {
                    val detail: SleepDetail = this.detail
                    /** 1、先填入时的这些数据（入睡时长、醒来前的时长、醒来次数、各个睡眠时长、总的睡眠时长） */
                    mWeekSummary.sleepRestMinutes += detail.intoDuration

                    // 醒来后不动的时长
                    mWeekSummary.sleepRestCount += detail.lazyOutBedDuration

                    // 随机性眼动时长
                    mWeekSummary.sleepAnomalyMinutes += detail.remDur

                    // 睡眠质量得分
                    mWeekSummary.sleepAnomalyCount += detail.score

                    // 清醒时长 = 计算进out状态的总时长
                    val awakeDur = detail.awakeDur
                    mWeekSummary.awakeMinutes += awakeDur

                    // 深睡时长
                    mWeekSummary.deepSleepMinutes += detail.deepDur

                    // 浅睡时长
                    mWeekSummary.lowSleepMinutes += detail.lightDur

                    // 总睡眠时长 = 睡眠区间时长 - 清醒时长
                    val startTime = detail.startTime.toLong()
                    val endTime = detail.endTime.toLong()
                    // Minutes between start and end millis, with awake minutes then taken off;
                    // e.g. 23:00 to 07:00 is 480 minutes, and with 30 awake minutes 450 is added
                    // to the total.
                    val sleep: Int = ((endTime - startTime) / 1000 / 60).toInt()
                    mWeekSummary.totalSleepMinutes += sleep - awakeDur
                    // Only days whose end is after their start count as valid and feed the
                    // bedtime, the day counts and the score extremes.
                    if (endTime > startTime) {
                        // 入睡时间
                        val hour = SimpleDateFormat("HH", Locale.getDefault()).format(startTime).toInt()
                        val min = SimpleDateFormat("mm", Locale.getDefault()).format(startTime).toInt()
                        // 是否跨天   12:00 以前为就是跨天
                        val calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(detail.startTime)
                        val mat = calendar[Calendar.AM_PM]
                        // Bedtime is counted in minutes from the evening's midnight: hours before
                        // noon get 24 h added so they fall after late-evening times, e.g. 23:30
                        // gives 1410 and 01:15 gives 1440 + 75 = 1515.
                        var newHour = hour * 60
                        if (mat == Calendar.AM) {
                            newHour += 24 * 60
                        }
                        intoSleep += newHour + min
                        validSleepDays++
                        if (detail.deepDur > 0) {
                            validDpSleepDays++
                        }
                        // 取睡眠得分最高和最低的天数
                        if (maxSleep == 0 && minSleep == 0) {
                            // Both extremes at 0 mark that no day has been taken yet, so the first
                            // valid day sets both; a score of 0 leaves the next valid day to start
                            // them over.
                            maxSleep = detail.score
                            mWeekSummary.longestSleepDate = daySleepSummary.date
                            minSleep = detail.score
                            mWeekSummary.shortestSleepDate = daySleepSummary.date
                        } else {
                            // A new score can move only one extreme, since it cannot be both above
                            // the max and below the min.
                            when {
                                maxSleep < detail.score -> {
                                    maxSleep = detail.score
                                    mWeekSummary.longestSleepDate = daySleepSummary.date
                                }
                                minSleep > detail.score -> {
                                    minSleep = detail.score
                                    mWeekSummary.shortestSleepDate = daySleepSummary.date
                                }
                            }
                        }
                    }
                }
            }
            //2、求平均值
            if (validSleepDays > 0) {
                //醒来时间 = 平均入睡时间 + 总睡眠时长+清醒时间
                mWeekSummary.awakeMinutes /= validSleepDays
                val lastAwakeCount = mWeekSummary.awakeMinutes
                // Deep sleep is averaged only over days that had deep sleep, so nights with
                // deepDur 0 do not pull it down; with no such day it becomes 0.
                mWeekSummary.deepSleepMinutes = if (validDpSleepDays > 0) {
                    mWeekSummary.deepSleepMinutes / validDpSleepDays
                } else {
                    0
                }
                mWeekSummary.lowSleepMinutes /= validSleepDays
                mWeekSummary.totalSleepMinutes /= validSleepDays
                if (mWeekSummary.totalSleepMinutes > 0) {
                    mWeekSummary.intoSleepMinutes = intoSleep / validSleepDays
                    // Average bedtime plus average sleep plus average awake time, on the bedtime
                    // scale, e.g. 1410 + 450 + 30 = 1890, which is 07:30 the next day.
                    mWeekSummary.wakeUpCount =
                        mWeekSummary.intoSleepMinutes + mWeekSummary.totalSleepMinutes + lastAwakeCount
                }
                // With fewer than two valid days the highest and lowest dates would be the same
                // day, so both are cleared.
                if (validSleepDays < 2) {
                    mWeekSummary.longestSleepDate = null
                    mWeekSummary.shortestSleepDate = null
                }
                // These four sums hold, in order, the intoDuration, lazyOutBedDuration, remDur and
                // score totals, and become per-day averages over valid days.
                mWeekSummary.sleepRestMinutes /= validSleepDays
                mWeekSummary.sleepRestCount /= validSleepDays
                mWeekSummary.sleepAnomalyMinutes /= validSleepDays
                mWeekSummary.sleepAnomalyCount /= validSleepDays
            }
            logDebug("SportDataUtil") {
                ("validSleepDays = " + validSleepDays + ",validDpSleepDays = " + validDpSleepDays
                        + "\n本周活动数据如下：" + mWeekSummary.toString())
            }
            return mWeekSummary
        }
    }

    // 日期范围
    var weekStartDate: String? = null
    var weekEndDate: String? = null
    // 睡眠得分最高与最低的日期
    var longestSleepDate: String? = null
    var shortestSleepDate: String? = null

    // 总睡眠时长
    var totalSleepMinutes = 0
    // 深睡时长
    var deepSleepMinutes = 0
    // 浅睡时长
    var lowSleepMinutes = 0
    // 入睡时长
    var intoSleepMinutes = 0
    // 醒来时间
    var wakeUpCount = 0
    // 清醒时长
    var awakeMinutes = 0
    // 醒来前的不动时长
    var sleepRestMinutes = 0
    // 睡眠不动时长
    var sleepRestCount = 0
    // 眼动时长
    var sleepAnomalyMinutes = 0
    // 睡眠质量得分
    var sleepAnomalyCount = 0

    /**
     * Lists the date range and six of the averaged fields; the score dates and the rest and
     * anomaly fields are left out.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("weekStartDate : ").append(weekStartDate)
            .append(";weekEndDate = ").append(weekEndDate)
            .append("\ndaySleep = ").append(totalSleepMinutes)
            .append("\ndayDeepSleep = ").append(deepSleepMinutes).append("\ndayLowSleep = ")
            .append(lowSleepMinutes).append("\ndayAWake = ").append(awakeMinutes)
            .append("\ndayIntoSleep = ").append(intoSleepMinutes).append("\ndayWakeUp = ")
            .append(wakeUpCount)
        return sb.toString()
    }


}
