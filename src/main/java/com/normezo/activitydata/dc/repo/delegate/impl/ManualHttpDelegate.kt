/*
 * Wraps a remote manual-data API: fetchData returns the server's records sorted by date when the
 * response code is 1, and uploadManualData sends a list of records concurrently and pairs each
 * with a success flag. Batches passed to uploadManualData are serialized by a shared mutex, and
 * each record is uploaded on the IO dispatcher, with failures logged and reported as false.
 */
package com.normezo.activitydata.dc.repo.delegate.impl

import com.normezo.activitydata.dc.common.getTag
import com.normezo.activitydata.dc.remote.api.IManualDataApi
import com.normezo.activitydata.dc.remote.resp.ManualRemoteData
import com.normezo.activitydata.dc.repo.delegate.interfaces.IManualHttpDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.logError
import unnamed.logInfo

class ManualHttpDelegate(
    private val api: IManualDataApi
) : IManualHttpDelegate {
    
    private val tag: String
        get() = getTag()

    // Only one batch upload runs at a time; records inside a batch are uploaded concurrently.
    private val uploadMutex = Mutex()
    
    override suspend fun fetchData(cid: String, did: String, token: String, lang: String): List<ManualRemoteData>? {
        return runCatching {
           val resp = api.fetchData(cid, did, token, lang)
            // Any code other than 1, or any exception caught by runCatching, yields null rather
            // than a list.
            if (resp.code == 1) resp.data.sortedBy { it.date } else null
        }.getOrNull()
    }
    
    override suspend fun uploadManualData(data: List<ManualRemoteData>): List<Pair<Boolean, ManualRemoteData>> {
      return uploadMutex.withLock{
          // An empty input returns an empty list without starting any upload.
          data.takeIf { it.isNotEmpty() }?.let{
              // awaitAll returns results in input order, and coroutineScope only returns once
              // every upload has finished.
              coroutineScope{ it.map { data -> async { uploadSingleData(data) } }.awaitAll() }
          }.orEmpty()
      }
    }
    
    suspend fun uploadSingleData(data: ManualRemoteData) :Pair<Boolean, ManualRemoteData> {
        return withContext(Dispatchers.IO){
            runCatching {
                logInfo(tag){" 正在上传 -> $data"}
                // The value api.upload returns becomes the success flag, paired with the record.
                data.let(api::upload).also {
                    logInfo(tag){"${data.date} 上传结果 ：$it"}
                }.let{
                    it to data
                }
            }.onFailure {
                // After logging, an exception becomes false paired with the record, so one failed
                // record never aborts the batch.
                logError(tag, t= it){"Upload data error :${data.date}"}
            }.getOrNull() ?: false to data
        }
    }
}
