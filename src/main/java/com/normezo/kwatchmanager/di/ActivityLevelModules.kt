/*
 * Koin wiring for the Pai activity-level feature registers a global database and, inside the
 * Pai-named scope, a HeartRateService and an IHttpUserInfoManager. The heart rate service maps
 * each emission of a user's band data for one date to peaks of five-sample groups, plus one peak
 * value.
 */
package com.normezo.kwatchmanager.di

import android.util.Pair
import android.util.SparseArray

import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.kwatchmanager.api.ActivityLevelUserInfoManager
import com.normezo.pai.db.PaiHollyWoodDb
import com.normezo.pai.dto.IHttpUserInfoManager

import unnamed.FloatSumEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import unnamed.HeartRateParsers
import unnamed.HeartRateService
import org.koin.core.Koin
import unnamed.StringValue
import kotlinx.coroutines.flow.map
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.PaiModule

/**
 * Modules of activity level Feature.
 */
const val ACTIVITY_LEVEL_NAME = "Pai"

val activityLevelExternalModule = module {
    // The activity-level days' database, which the Pai scope's local store reads.
    single { PaiHollyWoodDb.Companion().create(androidContext(), "pai_hollywood.db") }
    // Definitions in this block are reachable only from a scope whose qualifier is
    // StringValue("Pai"), such as the one getInActivityLevel creates.
    scope(StringValue(ACTIVITY_LEVEL_NAME)) {
        scoped<HeartRateService> {
            object : HeartRateService {
                override fun heartRateData(
                    scope: CoroutineScope,
                    dateString: String,
                    userId: String
                ): Flow<Pair<SparseArray<FloatSumEntry>, Int>> {
                    return getHeartRateDataValue(scope, dateString, userId)
                }

                fun getHeartRateDataValue(
                    scope: CoroutineScope,
                    dateString: String,
                    userId: String
                ): Flow<Pair<SparseArray<FloatSumEntry>, Int>> {

                    // This runs on every request, with the same user and date, before the band
                    // data flow is fetched.
                    ActivityDataDc.checkBandDetail(
                        userId = userId,
                        date = dateString
                    )
                    val bandDataFlow =
                        ActivityDataDc.getLocalBandDataFlow(
                            userId = userId,
                            date = dateString
                        )

                    // Groups every 5 heart rate samples and keeps the highest valid value of each group
                    return bandDataFlow.map {
                        // A null emission or a null data_hr yields an empty array and 0.
                        it?.data_hr?.let {
                            var max: Int
                            var sum: Int
                            var index: Int
                            val data = SparseArray<FloatSumEntry>()
                            var i = 0
                            var j = 0
                            var k = 0
                            max = 0
                            // The loop runs to size inclusive, so the extra pass at loc == size
                            // flushes the last group only when size is a multiple of 5. For size
                            // 12, groups 0 and 1 are stored, and samples 10 and 11 are not.
                            index = it.size;
                            for (loc in 0..index) {
                                if (loc > 0 && loc % 5 == 0) {

                                    // k counts the samples that passed the filter. When k > 0, the
                                    // group peak j is stored and also copied to max, so the
                                    // returned Int is the peak of the last non-empty group.
                                    if (k > 0) {
                                        data.put(
                                            i, FloatSumEntry(i, j.toFloat())
                                        )

                                        max = j
                                    } else {
                                        // A group with no accepted samples still gets a 0 entry,
                                        // so the keys stay consecutive.
                                        data.put(i, FloatSumEntry(i, 0f))
                                    }
                                    j = 0
                                    k = 0
                                    i++


                                }
                                if (loc < index) {
                                    sum = j
                                    // Masking keeps bytes above 127 from turning negative.
                                    var tmp = it[loc].toInt() and 255
                                    if (HeartRateParsers.heartRateRangeFilter(tmp)) {
                                        // If the filter accepts 60, 72, 65 and 70 in a group, j
                                        // ends at 72 and k at 4.
                                        sum = Math.max(sum, tmp)
                                        k++
                                    }
                                    j = sum
                                }
                            }
                            Pair(data, max)
                        } ?: Pair(SparseArray<FloatSumEntry>(),0)
                    }
                }


            }
        }

        scoped<IHttpUserInfoManager> { ActivityLevelUserInfoManager(get()) }
    }
}

val activityLevelModuleArray = arrayOf(PaiModule.paiScope, PaiModule.paiViewModels, activityLevelExternalModule)

/**
 * The scope id and qualifier are both "Pai", which matches the scope block above.
 */
fun Koin.getInActivityLevel() = createScope(
    scopeId = ACTIVITY_LEVEL_NAME,
    qualifier = StringValue(ACTIVITY_LEVEL_NAME)
)
