/*
 * Builds an HmSummary from processed sleep and step results and decides whether a device sleep
 * summary should be kept. makeHmSummary copies source fields one to one, adding the configured
 * summary version and the step goal. isManualDataSlpValid reads only durations and time spans of
 * HmSummary.Sleep objects, such as the one makeHmSummary fills.
 */
package com.normezo.activitydata.dc.utils

import com.normezo.activitydata.dc.config.DcConfigManager
import com.normezo.activitydata.dc.dto.HmSummary
import com.xiaomi.hm.health.dataprocess.SleepInfo
import com.xiaomi.hm.health.dataprocess.StepsInfo

object SummaryUtils {
    fun makeHmSummary(
        info: SleepInfo?,
        stepsInfo: StepsInfo,
        goalSteps: Int,
    ): HmSummary {
        val summary = HmSummary()
        summary.version = DcConfigManager.summaryVersion
        summary.goalSteps = goalSteps

        // With no sleep info, the sleep section is left as HmSummary's constructor sets it; steps
        // are always filled.
        info?.let { sleepInfo ->
            summary.sleep = HmSummary.Sleep().apply {
                // Start and end are divided by 1000L with truncation, so 5999 becomes 5.
                startTime = sleepInfo.startDate.time / 1000L
                endTime = sleepInfo.stopDate.time / 1000L
                restHeartRate = sleepInfo.restHeartRate
                deepDur = sleepInfo.nonRemCount
                lightDur = sleepInfo.remCount
                awakeDur = sleepInfo.awakeCount
                awakeNum = sleepInfo.awakeNum
                remDur = sleepInfo.dreamTime
                sleepQualityIndex = sleepInfo.sleepScore
                lazyBedCount = sleepInfo.lazyBedCount
                turnOverCount = sleepInfo.turnOverCount
                hasSleepPosResult = sleepInfo.hasSleepPos()
                sleepPosOnStomach = sleepInfo.sleepPosOnStomach
                sleepPosOnLeft = sleepInfo.sleepPosOnLeft
                sleepPosOnRight = sleepInfo.sleepPosOnRight
                sleepPosOnBack = sleepInfo.sleepPosOnBack
                setRemSupport(sleepInfo.isRemSupport)
                shortSleepSupported = sleepInfo.isShortSleepSupported
                // A null stage list in SleepInfo leaves stage null instead of an empty array, and
                // oddStage below works the same way.
                stage = sleepInfo.stageSleep?.map {
                    HmSummary.Sleep.Stage().apply {
                        start = it.start
                        stop = it.stop
                        mode = it.mode
                    }
                }?.toTypedArray()

                oddStage = sleepInfo.oddStageSleep?.map {
                    HmSummary.Sleep.Stage().apply {
                        start = it.start
                        stop = it.stop
                        mode = it.mode
                    }
                }?.toTypedArray()
            }

        }
        summary.steps = summary.Steps().apply {
            steps = stepsInfo.stepsCount
            distance = stepsInfo.distance
            calories = stepsInfo.calories
            walktime = stepsInfo.stepsTimeCount
            runtime = stepsInfo.runTimeCount
            runDistance = stepsInfo.runDistance
            runCalories = stepsInfo.runCalories
            // Step stages and activity segments are copied field by field, and a null source list
            // gives a null array.
            stage = stepsInfo.stageSteps?.map {
                Stage().apply {
                    time = it.time
                    steps = it.steps
                    calories = it.cal
                    dis = it.distance
                    count = it.count
                }
            }?.toTypedArray()
            active = stepsInfo.activeList?.map {
                Active().apply {
                    start = it.start
                    stop = it.stop
                    mode = it.mode
                    dis = it.distance
                    cal = it.calories
                    step = it.steps
                }
            }?.toTypedArray()
        }
        return summary
    }


    /**
     * Returns false when there is no device sleep; otherwise the manual sleep decides how strict
     * the device check is.
     */
    fun isManualDataSlpValid(dataSlp: HmSummary.Sleep?, manualDataSlp: HmSummary.Sleep?): Boolean {
        if (dataSlp == null) {
            return false
        }
        //用户手动设置的睡眠为空
        if (manualDataSlp == null) {
            //设备返回的深浅睡眠和未佩戴时长为0直接则直接丢弃
            val totalDuratio = dataSlp.deepDur + dataSlp.lightDur + dataSlp.remDur
            // Because this uses &&, the device sleep is dropped only if both the stage total and
            // the time span are zero or negative; all stages 0 with a span of 100 still passes.
            if (totalDuratio <= 0 && (dataSlp.endTime - dataSlp.startTime) <= 0) {
                return false
            }
        } else {
            //用户手动设置了睡眠时间和深浅睡眠时长
            if ((manualDataSlp.endTime - manualDataSlp.startTime) > 0 && manualDataSlp.deepDur > 0 && manualDataSlp.lightDur > 0) {
                val totalDuratio = dataSlp.deepDur + dataSlp.lightDur + dataSlp.remDur
                // Because this uses ||, the device sleep needs both a positive stage total and a
                // positive span, so all stages 0 with a span of 100 fails here.
                if (totalDuratio <= 0 || (dataSlp.endTime - dataSlp.startTime) <= 0) {
                    return false
                }
            } else {
                //用户手动设置的睡眠无效
                val totalDuratio = dataSlp.deepDur + dataSlp.lightDur + dataSlp.remDur
                // This applies the same lenient rule as when there is no manual sleep.
                if (totalDuratio <= 0 && (dataSlp.endTime - dataSlp.startTime) <= 0) {
                    return false
                }
            }
        }
        return true
    }
}
