/*
 * Fetches earbud activity data from a remote api and uploads earbud records, using coroutines to
 * run requests in parallel and catching their errors. A fetch splits the day range into chunks
 * sized by the query type's limit, requests every chunk in parallel, and returns one list sorted
 * by date, or null if anything fails. An upload sends each record in parallel while holding a
 * mutex, so overlapping upload calls run one after another. Each uploaded record comes back paired
 * with its success flag.
 */
package com.normezo.activitydata.dc.repo.delegate.impl

import com.normezo.activitydata.dc.common.getTag
import com.normezo.activitydata.dc.dto.DataInput
import com.normezo.activitydata.dc.ext.spiltDateByLimit
import com.normezo.activitydata.dc.remote.api.IEarbudDataApi
import com.normezo.activitydata.dc.remote.convert.toDataInput
import com.normezo.activitydata.dc.remote.dto.EarbudUploadInfo
import com.normezo.activitydata.dc.repo.delegate.interfaces.IEarbudHttpDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.logDebug
import unnamed.logError
import unnamed.logInfo
import unnamed.logVerbose
import kotlin.system.measureTimeMillis

internal class EarbudHttpDelegate(
    val api: IEarbudDataApi
) : IEarbudHttpDelegate {

    /**
     * Held for a whole batch, so a second upload call waits until every record of the first batch
     * has finished.
     */
    val uploadMutex = Mutex()

    private val tag: String
        get() = getTag()

    override suspend fun fetchEarbudData(
        userId: String,
        mainUserId: String,
        startDay: String,
        endDay: String,
        queryType: String
    ): List<DataInput>? {
        var result: List<DataInput>? = null
        // The elapsed time is only logged, so the fetched list is passed out through result.
        measureTimeMillis {
            result = runCatching {
                coroutineScope {
                    // One request per date slice, run in parallel and merged by date
                    val deferredList = mutableListOf<Deferred<List<DataInput>>>()
                    // An unknown query type gives null here, which adds no requests, so the result
                    // is an empty list rather than null.
                    getQueryDateRange(startDay, endDay, queryType)?.forEach { (from, to) ->
                        logDebug(tag) { "查询云端数据：[${from}]-[${to}]" }
                        deferredList.add(async { fetchData(userId, mainUserId, from, to, queryType) })
                    }
                    // Inside coroutineScope, one failing slice cancels the others and its
                    // exception reaches runCatching, so partial results are dropped and null is
                    // returned.
                    deferredList.awaitAll().flatten().sortedBy { it.date }
                }
            }.onFailure {
                logError(tag, throwable = it) { "Fetch remote earbud data error！！" }
            }.getOrNull()
        }.run { logVerbose(tag) { "loadRemoteDataByRange：[${this}]" } }
        return result
    }

    override suspend fun uploadEarbudData(data: List<EarbudUploadInfo>): List<Pair<Boolean, EarbudUploadInfo>> {
        return uploadMutex.withLock {
            // An empty input returns an empty list without sending any request.
            if (data.isNotEmpty()) {
                coroutineScope {
                    // awaitAll keeps input order, so the n-th pair belongs to the n-th record.
                    data.map { earbudUploadInfo ->
                        async { uploadSingleData(earbudUploadInfo) }
                    }.awaitAll()
                }
            } else emptyList()
        }
    }

    /**
     * An exception from postData is logged and becomes false paired with the same record, so no
     * single failure aborts the batch.
     */
    suspend fun uploadSingleData(earbudUploadInfo: EarbudUploadInfo): Pair<Boolean, EarbudUploadInfo> {
        return withContext(Dispatchers.IO) {
            runCatching {
                logInfo(tag) { " 正在上传 -> $earbudUploadInfo" }
                (api.postData(earbudUploadInfo)).also {
                    logInfo(tag) { "${earbudUploadInfo.date} 上传结果 ：$it" }
                } to earbudUploadInfo
            }.onFailure {
                logError(tag, throwable = it) { "Upload data error :${earbudUploadInfo.date}" }
            }.getOrDefault(false to earbudUploadInfo)
        }
    }

    /**
     * This is not a suspend function, so it runs on whatever dispatcher the calling async
     * inherits.
     */
    private fun fetchData(
        userId: String,
        mainUserId: String = userId,
        start: String,
        end: String,
        queryType: String = "detail"
    ): List<DataInput> {
        return api.fetchRemoteData(
            userId,
            mainUserId,
            start,
            end,
            queryType
        ).toDataInput(userId)
    }

    // Splits the range into chunks sized by the api limit of the query type; unknown types give null
    private fun getQueryDateRange(start: String, end: String, queryType: String): List<Pair<String, String>>? {
        return when (queryType) {
            "detail" -> spiltDateByLimit(start, end, api.detailLimit)
            "summaryWithHeartRate" -> spiltDateByLimit(start, end, api.summaryLimit)
            else -> null
        }
    }

}
