/*
 * Talks to a band-data endpoint over HTTP through the ApiService helpers httpPost and httpGet,
 * which resolve paths against the base URL and client that AppUtils supplies. Uploads go out as a
 * form-encoded POST and report only whether the response was successful. Fetches send the query as
 * GET parameters and pass the response to AppUtils for state handling before checking success.
 * They then deserialize the body as a MiFitBandDataResponse and convert it into the shared
 * CommonDataResponse shape.
 */
package com.normezo.activitydata.dc.remote.api

import com.normezo.activitydata.dc.remote.convert.toCommonBandDataResponse
import com.normezo.activitydata.dc.remote.dto.BandDataUploadInfo
import com.normezo.activitydata.dc.remote.resp.CommonDataResponse
import com.normezo.activitydata.dc.remote.resp.MiFitBandDataResponse
import unnamed.ApiService
import unnamed.AppUtils
import okhttp3.FormBody
import unnamed.HttpException
import unnamed.JsonFactory
import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import com.google.gson.reflect.TypeToken
import unnamed.httpGet
import unnamed.httpPost

internal class BandDataApiImpl : IBandDataApi, ApiService {

    override fun baseUrl(): HttpUrl {
        return AppUtils.getBaseUrl()
    }

    override fun okHttpClient(): OkHttpClient {
        return AppUtils.getHttpClient()
    }

    override val detailLimit: Int
        get() = 40

    override val summaryLimit: Int
        get() = 365

    /**
     * Every field of the upload info goes out as a string form field, with device type and last
     * sync time converted by toString. A non-successful status yields false here rather than an
     * exception, unlike fetchRemoteData.
     */
    override fun postData(uploadData: BandDataUploadInfo): Boolean {
        val builder = FormBody.Builder()
        builder.add("data_json", uploadData.dataJson)
        builder.add("userid", uploadData.userId)
        builder.add("last_deviceid", uploadData.deviceId)
        builder.add("device_type", uploadData.deviceType.toString())
        builder.add("last_source", uploadData.source)
        builder.add("last_sync_data_time", uploadData.lastSyncDataTime.toString())
        builder.add("uuid", uploadData.uuid)
        val formBody = builder.build()
        return httpPost("v1/data/band_data.json", formBody).isSuccessful()
    }

    override fun fetchRemoteData(userId: String, mainUserId: String, maxCount: Int, startDay: String, endDay: String, queryType: String): CommonDataResponse {
        val response = httpGet("v1/data/band_data.json", mapOf(
                "userid" to userId,
                "device_type" to maxCount.toString(),
                "from_date" to startDay,
                "to_date" to endDay,
                "query_type" to queryType,
                "byteLength" to "8"))
        // The response state goes to AppUtils before the success check, so that handling runs for
        // failed responses too. A non-successful status then throws HttpException instead of
        // returning a result.
        AppUtils.handleResponseState(response, AppUtils.readResponseState(response))
        if (!response.isSuccessful()) {
            throw HttpException(response)
        }
        // Deserialize the response body into the expected response type
        val context = JsonFactory.getDeserializationContext()
        // The !! throws if the response carries no body.
        val body = response.body()!!
        val type = object : TypeToken<MiFitBandDataResponse>() {}.type
        // The cast assumes deserialization yields a MiFitBandDataResponse, which
        // toCommonBandDataResponse then maps to the common response type.
        return (context.deserialize(body, type) as MiFitBandDataResponse).toCommonBandDataResponse()
    }
}
