/*
 * Gives callers the band data API, upload data converter, summary version and supported data types
 * from one DcConfig. That DcConfig is fetched from the activity data Koin scope on first access
 * and then reused.
 */
package com.normezo.activitydata.dc.config

import com.normezo.activitydata.dc.dto.DataType
import com.normezo.activitydata.dc.koin.getActivityDataKoinScope
import com.normezo.activitydata.dc.remote.api.IBandDataApi
import com.normezo.activitydata.dc.remote.upload.IBandUploadDataConvert

object DcConfigManager {
    /**
     * Koin must hold a DcConfig before the first getter call; otherwise get throws, and lazy
     * retries on the next access.
     */
    private val config: DcConfig by lazy {
        getActivityDataKoinScope().get<DcConfig>()
    }

    fun getBandDataWebApi(): IBandDataApi {
        return config.bandDataApi
    }

    fun getBandUploadDataConvert(): IBandUploadDataConvert {
        return config.bandUploadDataConvert
    }

    val summaryVersion: Int
        get() = config.summaryVersion

    fun getSupportDataTypes(): List<DataType> {
        return config.supportDataTypes
    }

    /**
     * The JVM name avoids a clash with getSupportDataTypes() above, which would otherwise share
     * this getter's signature.
     */
    @get:JvmName("supportDataTypesValue")
    val supportDataTypes: List<DataType>
        get() = config.supportDataTypes
}
