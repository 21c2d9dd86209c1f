/*
 * Keeps one upload api for each data type that the config reports as supported. It triggers
 * uploads for one type or for all types, either in background coroutines or blocking one after
 * another.
 */
package com.normezo.activitydata.dc.remote.upload

import com.normezo.activitydata.dc.common.getTag
import com.normezo.activitydata.dc.config.DcConfigManager
import com.normezo.activitydata.dc.dto.DataType
import com.normezo.activitydata.dc.ext.launchCoroutine
import unnamed.logInfo

/**
 * @Description 使用一个单例维护所需要的api
 */
object AcUploaderManager {

    private val tag: String = getTag(this)

    /**
     * The map is built on first use, and it holds only the types that the config lists.
     */
    private val supportUploadApi: Map<DataType, IUploadApi> by lazy {
        DcConfigManager.getSupportDataTypes().associate {
            it to when (it) {
                DataType.BAND -> BandDataUploadApiImpl()
                DataType.EARBUD -> EarbudDataUploadApiImpl()
                DataType.SHOES -> EmptyDataUploadApiImpl()
                DataType.MANUAL -> ManualDataUploadApiImpl()
            }
        }
    }

    private fun uploadByApi(api: IUploadApi, dataType: String, userId: String): Boolean {
        // apply logs the Boolean and returns it unchanged, so a failure is logged as
        // "success:false".
        return api.upload(userId).apply {
            logInfo(tag) { "Upload $dataType data success:$this" }
        }
    }

    /**
     * 异步方式同步数据给到后台
     */
    fun syncDataWithAsync(userId: String, dataType: DataType) {
        launchCoroutine {
            // A type missing from the map is skipped silently.
            supportUploadApi[dataType]?.run { uploadByApi(this, dataType.value, userId) }
        }
    }

    /**
     * 异步方式同步所有数据给到后台
     */
    fun syncToServerWithAsync(userId: String) {
        // Each api gets its own coroutine, so the types upload in parallel.
        supportUploadApi.map { (dataType, api) ->
            launchCoroutine { uploadByApi(api, dataType.value, userId) }
        }
    }

    /**
     * 同步方式同步所有数据给到后台
     */
    fun syncToServerWithSync(userId: String): Boolean {
        // map runs every upload before all checks the results, so one failure does not skip the
        // later types. The total wait can reach the timeout once for each type. An empty map
        // returns true.
        return supportUploadApi.map { (dataType, api) ->
            uploadByApi(api, dataType.value, userId)
        }.all { it }
    }
}
