/*
 * Pushes local properties to their APIs and records which keys succeeded or failed. Properties are
 * grouped by their api field, and a null api falls back to the configured default. Each group is
 * sent as one JSON POST of the form {"properties": {key: value}}. Groups run one at a time, since
 * coroutineScope waits for its async child. Successful groups are written back through the local
 * data source, and the items are split into success and failure key lists.
 */
package unnamed

import com.normezo.userproperty.service.entity.local.LocalProperty
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType
import okhttp3.RequestBody

internal class BatchPushUseCase(private val internalLocalDataSource: UserPropertyLocalDataSource) {
    suspend fun execute(properties: List<LocalProperty>): BatchPushResult {
        val map = properties.groupBy { it.api }.map { (apiEndPoint, props) ->
            val pairs = props.map { PropertyPair(it.key, it.value) }
            // Resolved once per group. A missing default throws out of execute, after earlier
            // groups have already been pushed.
            val apiUrl = apiEndPoint ?: run {
                val defaultApi = UserPropertySync.defaultApi
                    ?: throw IllegalStateException("请通过com.normezo.userproperty.UserPropertyManager.setDefaultApi 配置默认 API")
                defaultApi()
            }
            coroutineScope {
                async {
                    logInfo("\$UserProperty", PushRequestLog(pairs, apiUrl))
                    // A blank url makes no request and yields Missing.
                    val result = if (apiUrl.isBlank()) {
                        PushResult.Failure(PushError.Missing)
                    } else {
                        try {
                            // A null value is sent as an empty string. Duplicate keys in a group
                            // keep the last value.
                            val requestMap = pairs.map { it.key to (it.value ?: "") }.toMap()
                            val jsonMap = mapOf("properties" to requestMap)
                            // If serialization returns null, an empty body is posted.
                            val json = JsonUtils.toJson(jsonMap) ?: ""
                            val requestBody = RequestBody.create(MediaType.parse("application/json"), json)
                            val response = ApiConfigProvider.INSTANCE.httpPost(apiUrl, requestBody)
                            if (response.isSuccessful) {
                                logVerbose("\$UserProperty", PushSuccessLog(pairs))
                                PushResult.Success
                            } else {
                                logVerbose("\$UserProperty", PushFailureLog(pairs))
                                PushResult.Failure(PushError.Http(response.code().toString(), response.message()))
                            }
                        } catch (e: Exception) {
                            logInfo("\$UserProperty", PushExceptionLog(e))
                            PushResult.Failure(PushError.Unknown(e.message ?: "未知错误"))
                        }
                    }

                    if (result is PushResult.Success) {
                        props.forEach {
                            // The resolved url is stored, not the property's possibly null api.
                            internalLocalDataSource.setLocalProperty(it.key, apiUrl, it.value)
                        }
                    }
                    if (result is PushResult.Failure) {
                        logVerbose("\$UserProperty") { "Batch push 失败：${result.error} - ${props.joinToString { it.key }}" }
                    }
                    BatchPushResultItem(props, result)
                }
            }
        }
        val results = map.awaitAll()
        // Every group failed only because it had no API url
        if (results.all(MissedFilter)) {
            return BatchPushDefaults.EMPTY
        }

        // Keys keep each property's original api, including null.
        val successKeys = results.filter { it.result is PushResult.Success }.flatMap(KeysExtractor)
        val failKeys = results.filter { it.result is PushResult.Failure }.flatMap(KeysExtractor)
        return BatchPushResult(successKeys, failKeys)
    }
}
