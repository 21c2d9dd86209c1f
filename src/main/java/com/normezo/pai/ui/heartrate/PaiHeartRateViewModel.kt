/*
 * Turns a selected PaiHollyVo record into a stream of heart-rate chart info. setHollyVo pushes the
 * record into hollyVoInput. The switchMap then builds a fresh LiveData from it: it looks up the
 * user, derives a maximum heart rate, requests the day's data from HeartRateService within
 * viewModelScope, and maps each emitted pair into PaiHeartRateInfo. Setting another record drops
 * the previous source.
 */
package com.normezo.pai.ui.heartrate

import android.util.Pair
import android.util.SparseArray
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.normezo.pai.db.hollywood.PaiHollyVo
import com.normezo.pai.dto.IHttpUserInfoManager
import kotlinx.coroutines.flow.map
import unnamed.AppUtils
import unnamed.FloatSumEntry
import unnamed.DateUtils2
import unnamed.HeartRateService
import org.koin.core.component.KoinComponent

class PaiHeartRateViewModel : ViewModel(), KoinComponent {

    private val heartRateRepository = AppUtils.getPaiDefinition(getKoin())
        .get<HeartRateService>(HeartRateService::class, null, null)

    private val userInfoManager = AppUtils.getPaiDefinition(getKoin())
        .get<IHttpUserInfoManager>(IHttpUserInfoManager::class, null, null)

    /**
     * Holds the latest selected record; any new value, null included, makes heartRateInfo replace
     * its current data source.
     */
    private val hollyVoInput: MutableLiveData<PaiHollyVo?> = MutableLiveData<PaiHollyVo?>()


    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun setHollyVo(paiHollyVo: PaiHollyVo?) {
        hollyVoInput.value = paiHollyVo
    }

    val heartRateInfo: LiveData<PaiHeartRateInfo> =
        hollyVoInput.switchMap { paiHollyVo: PaiHollyVo? ->
            return@switchMap if (paiHollyVo != null) {
                val userInfo = userInfoManager.getCurrentUserInfoByUserId(paiHollyVo.userId)
                // 220 minus age, assuming age 10 when no user info is available
                val maxHr: Int = 220 - (userInfo?.age ?: 10)
                // The request uses the record's date as formatted by DateUtils2 and the looked-up
                // user's id, or "" when no user info is found. When the record has no low-zone
                // limit, the limit falls back to half of maxHr: age 30 gives 190 and 95.
                heartRateRepository.heartRateData(
                        viewModelScope,
                        DateUtils2.formatDate(paiHollyVo.timestamp),
                        userInfoManager.getCurrentUserInfoByUserId(paiHollyVo.userId)?.userId
                                ?: "",
                    )
                        .map { pair -> 
                            PaiHeartRateInfo(
                                paiHollyVo.dailyActivitysTime,
                                pair,
                                paiHollyVo.lowZoneLowerLimit ?: (maxHr * 0.5).toInt(),
                                paiHollyVo.mediumZoneLowerLimit,
                                paiHollyVo.highZoneLowerLimit,
                                maxHr,
                                paiHollyVo.lowActivityTime,
                                paiHollyVo.midHighActivityTime)
                        }
                        .asLiveData()
            } else {
                // A null record gives a source that never emits, so heartRateInfo sends nothing
                // new until a non-null record is set.
                MutableLiveData<PaiHeartRateInfo>()
            }
        }

    @Keep
    data class PaiHeartRateInfo(
        val dailyActivityTime: Int,
        val chartData: Pair<SparseArray<FloatSumEntry>, Int>,
        val lowZoneLowerLimit: Int,
        val mediumZoneLowerLimit: Int,
        val highZoneLowerLimit: Int,
        val maxHrLimit: Int,
        val lowActivityTime: Int?,
        val midHighActivityTime: Int?
    )
}
