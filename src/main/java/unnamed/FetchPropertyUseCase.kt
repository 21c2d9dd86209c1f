package unnamed

import com.google.gson.JsonParser

/**
 * Fetches one registered user property from the server: GET of its api (or the default one) with
 * its key and mode, answered with {"properties": {key: value}}. The values are kept on the device
 * as local and as last-synced values; a RANGE fetch is recorded as fetched.
 */
internal class FetchPropertyUseCase(private val localDataSource: UserPropertyLocalDataSource) {

    fun execute(params: FetchParams): FetchResult<Map<String, String>> {
        val url = params.api ?: UserPropertySync.defaultApi?.invoke()
        if (url.isNullOrBlank()) {
            return FetchResult.Failed("no api for ${params.key}")
        }
        return try {
            val response = ApiConfigProvider.INSTANCE.httpGet(url, mapOf("key" to params.key, "mode" to params.mode))
            if (!response.isSuccessful) {
                return FetchResult.Failed("${response.code()} ${response.message()}")
            }
            val body = JsonParser.parseString(response.body()?.string().orEmpty()).asJsonObject
            val values = body.getAsJsonObject("properties")?.entrySet()?.associate { (key, value) ->
                key to (if (value.isJsonNull) "" else value.asString)
            } ?: emptyMap()
            values.forEach { (key, value) ->
                localDataSource.setLocalProperty(key, params.api, value)
                localDataSource.setLastSyncProperty(key, params.api, value)
            }
            if (params.mode == "RANGE") {
                localDataSource.setFetchedRange(params.key, params.api)
            }
            logVerbose("\$UserProperty") { "fetched ${params.key}: $values" }
            FetchResult.Success(values)
        } catch (e: Exception) {
            FetchResult.Failed(e.message ?: e.javaClass.simpleName)
        }
    }
}
