/*
 * Loads one day's heart-rate data from local use cases and publishes it through LiveData: a
 * 1441-byte whole-day array, the day's manual measurements, parsed measure entries and a rest
 * heart rate. updateDate stores the date and restarts observeWholeHrDataChanged, which combines
 * the date flow with a change flow from the whole-day use case and, for each new pair, calls
 * fetchHrDataByDate. That method requests the rest rate and calls fetchHRData. fetchHRData loads
 * the whole-day bytes and the measurements in parallel, writes the measurements into their minute
 * slots, then posts the results. updateDate must run before observeWholeHrDataChanged, because the
 * observer reads dateLiveData.value with !!. Loading runs on Dispatchers.IO, and results arrive
 * through postValue.
 */
package com.normezo.heartrate.viewmodel

import android.util.Pair
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.normezo.heartrate.repository.entity.HeartRateEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import unnamed.FloatSumEntry
import unnamed.GetLocalMeasureHRDataUseCase
import unnamed.HeartRateParsers
import org.koin.core.component.KoinComponent
import unnamed.RestHeartRateUseCase
import unnamed.scopeFor
import unnamed.TimeUtils
import unnamed.WholeDayHeartRateUseCase

class LocalHRDataViewModel(userId: String) : ViewModel(), KoinComponent {

    /**
     * Fallback day array of 1441 bytes, each set to -1, used when no whole-day bytes exist for the
     * date; callers take copyOf because measured minutes are written into the array, which keeps
     * this template all -1.
     */
    private val defaultWholeDayHr by lazy {
        MutableList(1441) {
            (-1).toByte()
        }.toByteArray()
    }


    // 静息心率
    private val restHeartRateMutableLiveData by lazy {
        MutableLiveData<Int?>()
    }

    // 手动测量心率
    private val _manageHrRawDataMutableData by lazy {
        MutableLiveData<List<HeartRateEntity>>()
    }

    /**
     * 某一天的测量数据
     */
    private val measureHrMutableData = MutableLiveData<SparseArray<FloatSumEntry>>()

    /**
     * 某一天的全天心率
     */
    private val wholeDayHrMutableData = MutableLiveData<ByteArray>()

    val measureHrData: LiveData<SparseArray<FloatSumEntry>>
        get() = measureHrMutableData


    val wholeDayHrData: LiveData<ByteArray>
        get() = wholeDayHrMutableData


    private val dateLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }


    private val getLocalMeasureHRDataUseCase by scopeFor(userId).inject<GetLocalMeasureHRDataUseCase>()


    private val getLocalWholeDayHRDataUseCase by scopeFor(userId).inject<WholeDayHeartRateUseCase>()


    private val restHrUseCase by scopeFor(userId).inject<RestHeartRateUseCase>()

    private val hrRawDataMutableData by lazy {
        MutableLiveData<Map<String, ByteArray>?>()
    }

    /**
     * Queries the measurements from 00:00:00.000 to 23:59:59.999 of the parsed day in the device
     * time zone, converting both bounds through TimeUtils.toEpochMillis, and posts an empty list
     * when the use case returns null.
     */
    fun refreshMeasureHeartRate(dateFrom: String) {
        val n = 0
        val ts = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateFrom)
        val dayTime = ts?.time ?: n.toLong()
        viewModelScope.launch(Dispatchers.IO) {
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = dayTime
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.SECOND, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.MILLISECOND, 0)
            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = dayTime
            endCalendar.set(Calendar.HOUR_OF_DAY, 23)
            endCalendar.set(Calendar.MINUTE, 59)
            endCalendar.set(Calendar.SECOND, 59)
            endCalendar.set(Calendar.MILLISECOND, 999)
            val localMeasureHRData = getLocalMeasureHRDataUseCase.getLocalMeasureHRData(
                TimeUtils.toEpochMillis(startCalendar.timeInMillis),
                TimeUtils.toEpochMillis(endCalendar.timeInMillis)
            )
            _manageHrRawDataMutableData.postValue(localMeasureHRData ?: emptyList())
        }
    }


    val hrRawData: LiveData<List<HeartRateEntity>>
        get() = _manageHrRawDataMutableData


    val restHeartRateData: LiveData<Int?>
        get() = restHeartRateMutableLiveData


    /**
     * Held so that a repeat call cancels the previous collector, leaving only one combine running.
     */
    private var wholeHrObserveJob: Job? = null

    fun observeWholeHrDataChanged() {
        wholeHrObserveJob?.cancel()
        wholeHrObserveJob = viewModelScope.launch(Dispatchers.IO) {
            // combine emits only after both flows have emitted at least once. The change flow is
            // built for the date current at call time, which is why updateDate restarts this
            // observation. distinctUntilChanged drops a pair equal to the one before it.
            combine(
                dateLiveData.asFlow(),
                getLocalWholeDayHRDataUseCase.getWholeDayHeartRate2(dateLiveData.value!!)
            ) { date, changed -> Pair(date, changed) }.distinctUntilChanged().flowOn(Dispatchers.IO).collectLatest {
                fetchHrDataByDate(it.first)
            }
        }
    }

    private fun fetchHrDataByDate(date: String) {

        fetchRestHeartRateByDate(date)
        val ts = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)

        // If parsing yields null, the current time picks the day instead.
        fetchHRData(ts?.time ?: System.currentTimeMillis(), HeartRateParsers.wholeDayParser)
    }

    fun updateDate(date: String) {
        dateLiveData.value = date
        observeWholeHrDataChanged()
    }

    /**
     * date is any millisecond inside the wanted day. parser turns the finished minute array into a
     * pair, and only its first value is published, to measureHrData.
     */
    fun fetchHRData(date: Long, parser: ((ByteArray) -> Pair<SparseArray<FloatSumEntry>?, Int?>)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The same instant is passed as both start and end. The result is a map keyed by
            // yyyy-MM-dd strings.
            val wholeDayDeferred = async { getLocalWholeDayHRDataUseCase.getWholeDayHeartRate(date, date) }
            val measureDeferred = async {
                val startCalendar = Calendar.getInstance()
                startCalendar.timeInMillis = date
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = date
                endCalendar.set(Calendar.HOUR_OF_DAY, 23)
                endCalendar.set(Calendar.MINUTE, 59)
                endCalendar.set(Calendar.SECOND, 59)
                endCalendar.set(Calendar.MILLISECOND, 999)
                getLocalMeasureHRDataUseCase.getLocalMeasureHRData(
                    TimeUtils.toEpochMillis(startCalendar.timeInMillis),
                    TimeUtils.toEpochMillis(endCalendar.timeInMillis)
                )
            }
            val idMap = wholeDayDeferred.await()
            val hrData = measureDeferred.await()

            // With neither source holding data, only measureHrData is reset to an empty
            // SparseArray; wholeDayHrData and the raw map keep their earlier values.
            if (idMap.isNullOrEmpty() && hrData.isNullOrEmpty()) {
                // 没有任何数据
                measureHrMutableData.postValue(SparseArray(0))

            } else {
                hrRawDataMutableData.postValue(idMap)

                val hrArray = if (idMap != null) {
                    // The key is the yyyy-MM-dd form of date. If it is missing, a fresh copy of
                    // the -1 template is used.
                    val key = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
                    idMap[key] ?: defaultWholeDayHr.copyOf()
                } else {
                    defaultWholeDayHr.copyOf()
                }

                if (hrArray.isNotEmpty() && !hrData.isNullOrEmpty()) {
                    // 用手动测量的心率覆盖对应分钟的全天心率
                    for (heartRateDTO in hrData) {
                        // time is in seconds. The slot index is hour*60+minute in local time, so
                        // 08:30 gives 480+30=510. getOrNull skips any index outside the array.
                        val heartRateTimeMap = heartRateDTO.time * 1000
                        val mCalendar = Calendar.getInstance()
                        mCalendar.timeInMillis = heartRateTimeMap
                        val hour = mCalendar.get(Calendar.HOUR_OF_DAY) * 60
                        val minute = mCalendar.get(Calendar.MINUTE)
                        val hourMinute = hour + minute

                        if (hrArray.getOrNull(hourMinute) != null) {
                            // A null hr writes 0. toByte keeps the low 8 bits, so 150 is stored as
                            // the signed byte -106.
                            hrArray[hourMinute] = heartRateDTO.hr?.toByte() ?: 0
                        }
                    }
                }

                // Posted after the overwrite, so observers see whole-day values merged with
                // measured minutes; the parser output is posted only when its first value is
                // non-null.
                wholeDayHrMutableData.postValue(hrArray)
                parser?.let {
                    val dataMap = it.invoke(hrArray).first
                    if (dataMap != null) measureHrMutableData.postValue(dataMap)

                }

            }

            // Runs in both branches, so hrRawData always gets the day's measurements, or an empty
            // list when there are none.
            _manageHrRawDataMutableData.postValue(hrData ?: emptyList())
        }
    }


    /**
     * 获取某日静息心率
     * @param date
     */
    fun fetchRestHeartRateByDate(
        date: String,
    ) {
        // Reads straight from the use case's repository and posts the result, which may be null
        // when no rest rate is stored for that date.
        viewModelScope.launch(Dispatchers.IO) {
            val restHr = restHrUseCase.repository.getRestHeartRate(date)
            restHeartRateMutableLiveData.postValue(restHr)
        }
    }

}
