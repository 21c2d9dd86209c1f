/*
 * Serves heart-rate data and feature flags for one platform, answering most flags with fixed
 * values and reading band records from ActivityDataDc. Resting heart rate comes from each day's
 * summary under sleep and falls back to 0 when any step of that chain is null, while whole-day raw
 * heart-rate bytes are keyed by date. Most reads run on the calling thread. fetchRestingHeartRate
 * emits a single list when its flow is collected, and observeWholeDayHrDataChanged turns local
 * band data for one date into a boolean stream.
 */
package com.normezo.kwatchmanager.di

import android.content.Context
import androidx.fragment.app.Fragment
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.heartrate.repository.entity.HeartRateEntity
import com.normezo.heartrate.resting.ui.RestingHeartRateActivity
import com.xiaomi.hm.health.dataprocess.SportDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import unnamed.AppBrandUtils
import unnamed.HeartRateDelegate
import unnamed.HeartRateSample
import unnamed.Platform
import unnamed.TimeUtils
import java.util.ArrayList
import java.util.Calendar

class HeartRateDataImpl : HeartRateDelegate {
    /**
     * The id is fetched on first use and then cached for later getAppName calls.
     */
    private val hmAppId by lazy {
        AppBrandUtils.getHmAppId()
    }

    override fun getAppName(): String = hmAppId

    override fun launchHeartRateDetailActivityForResult(
        fragment: Fragment,
        item: HeartRateEntity,
        requestCode: Int
    ) {
    }

    override fun getPlatform(): Platform {
        return Platform.HOLLYWOOD
    }

    override fun launchRestingHRActivity(context: Context, userId: String, source: Int) {
        RestingHeartRateActivity.start(context, userId, source)
    }

    override fun isShowRestingHRItem(): Boolean {
        return true
    }

    override fun isSupportAtrialFib(): Boolean {
        return false
    }

    override fun getSyncTime(): Calendar? {
        // Returns the current moment on each call, so two calls give different times.
        return Calendar.getInstance()
    }

    override fun isOpenWholeDayHr(context: Context): Boolean {
        return true
    }

    override fun isWatchName(): Boolean {
        return true
    }

    override fun fetchRestingHeartRate(
        dateFrom: Long,
        dateEnd: Long,
        userId: String
    ): Flow<MutableList<HeartRateSample>> = flow {
        val startDate = TimeUtils.formatDate(dateFrom)
        val endDate = TimeUtils.formatDate(dateEnd)
        // Each returned day becomes one sample. A day missing its summary, sleep or rest value
        // yields 0 rather than being dropped, so the list length matches the day count.
        ActivityDataDc.getBandDataByRange(userId, startDate, endDate).mapTo(
            ArrayList(),
            { BandDataEntity ->
                HeartRateSample(
                    date = BandDataEntity.date,
                    value = BandDataEntity.summary?.sleep?.restHeartRate?.toInt() ?: 0
                )
            }
        ).also { emit(it) }

    }

    /**
     * The lambda never returns null, so every upstream emission passes through: true when local
     * data exists for the date, false when it is null.
     */
    override fun observeWholeDayHrDataChanged(date: String, userId: String): Flow<Boolean> =
        ActivityDataDc.getLocalBandDataFlow(userId, date).mapNotNull { it != null }

    fun preLoadAllData(userId: String) {
        ActivityDataDc.fetchAllData(userId)
    }

    override fun queryRestHeartRateByDay(date: String, userId: String): Int {
        // checkBandDetail runs before the local read. A null record or missing rest value gives 0.
        return ActivityDataDc.run {
            checkBandDetail(userId, date)
            getLocalBandData(userId, date)
        }?.summary?.sleep?.restHeartRate?.toInt() ?: 0
    }

    override fun getWholeDayHeartRateData(
        startMillis: Long,
        endMillis: Long,
        userId: String
    ): Map<String, ByteArray> {
        val start = Calendar.getInstance().apply {
            timeInMillis = startMillis
        }
        val end = Calendar.getInstance().apply {
            timeInMillis = endMillis
        }
        // Both millisecond bounds are turned into SportDay strings for the range query.
        val startDay = SportDay(start).toString()
        val endDay = SportDay(end).toString()
        return ActivityDataDc.getBandDataByRange(userId, startDay, endDay)
            .filter { it.data_hr != null }
            .associateBy(
                keySelector = {
                    it.date
                },
                valueTransform = {
                    it.data_hr!!
                }
            )
    }
}
