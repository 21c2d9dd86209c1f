/*
 * Fetches band activity and step-stage data from a remote API and uploads band records back to it.
 * Both fetch methods split the day span into chunks through getQueryDateRange, fetch each chunk in
 * its own coroutine, then flatten the chunk lists and sort them by date. A failure in any chunk
 * cancels the other chunks and makes the whole result null, and the elapsed time is logged either
 * way. Uploads run one batch at a time under a shared mutex, and the items within a batch are
 * posted in parallel on the IO dispatcher.
 */
package com.normezo.activitydata.dc.repo.delegate.impl

import com.normezo.activitydata.dc.common.getTag
import com.normezo.activitydata.dc.dto.DataInput
import com.normezo.activitydata.dc.ext.spiltDateByLimit
import com.normezo.activitydata.dc.remote.api.IBandDataApi
import com.normezo.activitydata.dc.remote.convert.toDataInput
import com.normezo.activitydata.dc.remote.dto.BandDataUploadInfo
import com.normezo.activitydata.dc.remote.resp.StepStageResp
import com.normezo.activitydata.dc.repo.delegate.interfaces.IBandHttpDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.system.measureTimeMillis
import unnamed.logDebug
import unnamed.logError
import unnamed.logInfo
import unnamed.logVerbose

internal class BandHttpDelegate(private val api: IBandDataApi) : IBandHttpDelegate {
    private val tag: String
        get() = getTag()

    /**
     * The defaults set mainUserId to userId, deviceType to 0 and queryType to "detail"; fetchData
     * passes every argument explicitly, so the defaults are not used here.
     */
    private fun fetchBandData(
            userId: String,
            mainUserId: String = userId,
            deviceType: Int = 0,
            startDay: String,
            endDay: String,
            queryType: String = "detail"
    ): List<DataInput> {
        return api.fetchRemoteData(userId, mainUserId, deviceType, startDay, endDay, queryType).toDataInput()
    }

    /**
     * Held for a whole upload batch, so two concurrent uploadBandData calls run one after the
     * other instead of interleaving their posts.
     */
    private val uploadMutex = Mutex()

    /**
     * The query type picks the chunk size; any other type returns null, which callers treat as no
     * chunks, so fetchData then returns an empty list rather than null.
     */
    private fun getQueryDateRange(startDay: String, endDay: String, queryType: String): List<Pair<String, String>>? {
        return when (queryType) {
            "detail" -> startDay.spiltDateByLimit(endDay, api.detailLimit)
            "summaryWithHeartRate" -> startDay.spiltDateByLimit(endDay, api.summaryLimit)
            else -> null
        }
    }

    override suspend fun fetchData(
            userId: String,
            mainUserId: String,
            deviceType: Int,
            startDay: String,
            endDay: String,
            queryType: String
    ): List<DataInput>? {
        // Assigned inside the timed block because measureTimeMillis returns only the duration.
        var result: List<DataInput>? = null
        measureTimeMillis {
            // An exception from any chunk, rethrown by awaitAll, makes coroutineScope cancel the
            // sibling fetches and rethrow; runCatching logs it and turns it into null.
            result = runCatching {
                coroutineScope {
                    // Each date range is fetched concurrently, then merged and ordered by date
                    val deferredList = ArrayList<Deferred<List<DataInput>>>()
                    getQueryDateRange(startDay, endDay, queryType)?.forEach { (from, to) ->
                        logDebug(tag) { "查询云端数据：[$from]-[$to]" }
                        deferredList.add(async {
                            fetchBandData(userId, mainUserId, deviceType, from, to, queryType)
                        })
                    }
                    deferredList.awaitAll().flatten().sortedBy { it.date }
                }
            }.onFailure { logError(tag, throwable = it) { "Fetch remote band data error！！" } }.getOrNull()
        }.let {
            logVerbose(tag) { "loadRemoteDataByRange：[$it]" }
        }
        return result
    }

    override suspend fun fetchStepStage(userId: String, startDay: String, endDay: String): List<StepStageResp>? {
        var result: List<StepStageResp>? = null
        measureTimeMillis {
            result = runCatching {
                coroutineScope {
                    val deferredList = ArrayList<Deferred<List<StepStageResp>>>()
                    // Step stages always use the summary chunk size, whatever the range.
                    getQueryDateRange(startDay, endDay, "summaryWithHeartRate")?.forEach { (from, to) ->
                        logDebug(tag) { "查询云端stepStage数据：[$from]-[$to]" }
                        deferredList.add(async {
                            api.fetchStepStage(userId, from, to)
                        })
                    }
                    deferredList.awaitAll().flatten().sortedBy { it.date }
                }
            }.onFailure { logError(tag, throwable = it) { "Fetch stepStage error！！" } }.getOrNull()
        }.let {
            logVerbose(tag) { "loadStepStageByRange：[$it]" }
        }
        return result
    }

    /**
     * Results come back in input order, one pair per item, because map and awaitAll keep the list
     * order.
     */
    override suspend fun uploadBandData(data: List<BandDataUploadInfo>): List<Pair<Boolean, BandDataUploadInfo>> {
        return uploadMutex.withLock {
            // An empty batch returns at once without taking any posting step.
            if (data.isNotEmpty()) {
                coroutineScope {
                    data.map { bandDataUpload ->
                        async { uploadSingleData(bandDataUpload) }
                    }.awaitAll()
                }
            } else {
                emptyList<Pair<Boolean, BandDataUploadInfo>>()
            }
        }
    }

    /**
     * Runs the post on the IO dispatcher and never throws for a failed post: an exception is
     * logged and mapped to false with the same item. For a batch a, b, c where only b throws and
     * the others succeed, the batch result is [(true,a),(false,b),(true,c)].
     */
    private suspend fun uploadSingleData(bandDataUpload: BandDataUploadInfo): Pair<Boolean, BandDataUploadInfo> {
        return withContext(Dispatchers.IO) {
            runCatching {
                logInfo(tag) { " 正在上传 -> $bandDataUpload" }
                val success = api.postData(bandDataUpload)
                logInfo(tag) { "${bandDataUpload.date} 上传结果 ：${success}" }
                Pair(success, bandDataUpload)
            }.onFailure {
                logError(tag, throwable = it) { "Upload data error :${bandDataUpload.date}" }
            }.getOrDefault(Pair(false, bandDataUpload))
        }
    }

}
