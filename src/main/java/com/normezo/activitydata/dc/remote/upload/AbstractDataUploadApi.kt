/*
 * Runs one upload pass per call. upload starts uploadData in a coroutine and blocks the caller on
 * a latch until it finishes. uploadData loads entities, maps them to upload items, sends them, and
 * marks only the accepted items as synced. Subclasses supply the four abstract steps.
 */
package com.normezo.activitydata.dc.remote.upload

import com.normezo.activitydata.dc.ext.launchCoroutine
import com.normezo.activitydata.dc.repo.IActivityDataRepo
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate
import unnamed.logError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

abstract class AbstractDataUploadApi<ENTITY, UPLOAD : Any>(
        val repo: IActivityDataRepo,
        val api: IHttpDelegate
) : IUploadApi {

    /**
     * Concurrent upload calls on the same instance run one after another.
     */
    @Synchronized
    override fun upload(userId: String): Boolean {
        val syncGate = CountDownLatch(1)
        var result = false

        launchCoroutine {
            // Any exception from uploadData is logged and turned into false, so upload does not
            // throw for it.
            result = runCatching { uploadData(userId) }.onFailure { logError("error", throwable = it) { "upload band data error！！" } }
                    .getOrDefault(false)
            syncGate.countDown()
        }

        // Wait for the coroutine, but never longer than the timeout
        syncGate.await(UPLOAD_TIME_OUT, TimeUnit.SECONDS)
        // If the wait times out, the caller gets whatever result holds at that moment, which is
        // false unless the coroutine has already set it.
        return result
    }

    suspend fun uploadData(userId: String): Boolean {
        val entities = getUploadData(userId)
        // A null or empty list counts as success, and nothing is sent.
        if (entities.isNullOrEmpty()) {
            return true
        }

        val uploadData = entities.map { mapToUploadData(it) }

        return syncThenUpdateState(uploadData)
    }

    abstract fun mapToUploadData(entity: ENTITY): UPLOAD

    abstract suspend fun uploadToServer(uploadData: List<UPLOAD>): List<Pair<Boolean, UPLOAD>>

    abstract fun getUploadData(userId: String): List<ENTITY>?

    abstract fun updateSyncState(succeeds: List<UPLOAD>)

    suspend fun syncThenUpdateState(uploadData: List<UPLOAD>): Boolean {
        val result = uploadToServer(uploadData)
        result.filter { it.first }.map { it.second }.let { updateSyncState(it) }
        // Example: 3 items with 1 rejected leads to 2 items marked synced and a return value of
        // false.
        return result.all { it.first }
    }

    companion object {
        const val UPLOAD_TIME_OUT = 30L
    }
}
