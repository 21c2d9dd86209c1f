/*
 * Sends and fetches earbud data through one per-user REST path, users/<userId>/headsetData, which
 * getPostUrl builds and both POST and GET use. Uploads put the fields into a JSON object and post
 * it as application/json, returning whether the status was successful. Fetches query that same
 * path for the default earbud device type over a date range and let AppUtils process the response
 * state. They throw HttpException on failure and otherwise deserialize the body straight into
 * EarbudDataResp, with no further conversion.
 */
package com.normezo.activitydata.dc.remote.api

import com.normezo.activitydata.dc.common.DefaultDevice
import com.normezo.activitydata.dc.ext.toJsonStr
import com.normezo.activitydata.dc.remote.dto.EarbudUploadInfo
import com.normezo.activitydata.dc.remote.resp.EarbudDataResp
import unnamed.ApiService
import unnamed.AppUtils
import unnamed.HttpException
import unnamed.JsonFactory
import okhttp3.OkHttpClient
import okhttp3.MediaType
import okhttp3.HttpUrl
import okhttp3.RequestBody
import com.google.gson.reflect.TypeToken
import unnamed.httpGet
import unnamed.httpPost

class EarbudDataApiImpl : IEarbudDataApi, ApiService {

    override fun baseUrl(): HttpUrl {
        return AppUtils.getBaseUrl()
    }

    override fun okHttpClient(): OkHttpClient {
        return AppUtils.getHttpClient()
    }

    override val detailLimit: Int
        get() = 31

    override val summaryLimit: Int
        get() = 60

    override fun postData(uploadData: EarbudUploadInfo): Boolean {
        // LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are put
        // here.
        val params = LinkedHashMap<String, Any?>()
        params["data"] = uploadData.data
        params["date"] = uploadData.date
        params["deviceId"] = uploadData.deviceId
        params["deviceType"] = uploadData.deviceType.toString()
        params["source"] = uploadData.source.toString()
        params["lastSyncTime"] = uploadData.lastSyncTime.toString()
        params["uuid"] = uploadData.uuid
        params["summary"] = uploadData.summary
        val postUrl = getPostUrl(uploadData.userId)
        // toJsonStr may return null, and the !! turns that into an exception before any request is
        // sent.
        val body = RequestBody.create(MediaType.parse("application/json"), params.toJsonStr()!!)
        return httpPost(postUrl, body).isSuccessful()
    }

    override fun fetchRemoteData(userId: String, mainUserId: String, startDay: String, endDay: String, queryType: String): EarbudDataResp {
        // The device type always comes from DefaultDevice.EARBUD rather than from a caller
        // argument, and queryType is sent as the tag parameter.
        val response = httpGet(getPostUrl(userId), mapOf(
                "userid" to userId,
                "deviceType" to DefaultDevice.EARBUD.type.toString(),
                "fromDate" to startDay,
                "toDate" to endDay,
                "tag" to queryType
        ))
        AppUtils.handleResponseState(response, AppUtils.readResponseState(response))
        if (!response.isSuccessful()) {
            throw HttpException(response)
        }
        // Deserialize the response body into the expected response type
        val context = JsonFactory.getDeserializationContext()
        val body = response.body()!!
        val type = object : TypeToken<EarbudDataResp>() {}.type
        return context.deserialize(body, type) as EarbudDataResp
    }

    /**
     * For example, userId "42" gives the relative path users/42/headsetData.
     */
    private fun getPostUrl(userId: String): String {
        return String.format("users/%s/headsetData", userId)
    }
}
