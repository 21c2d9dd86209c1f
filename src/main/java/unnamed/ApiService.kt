package unnamed

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * A web API of the health-data server: the base address that its paths are resolved against and
 * the client that its requests go through.
 */
interface ApiService {
    fun baseUrl(): HttpUrl

    fun okHttpClient(): OkHttpClient = HealthHttp.client
}

/** GET of [path] (relative to the base address) with the query [params] and extra [headers]. */
fun ApiService.httpGet(path: String, params: Map<String, String>? = null, headers: Map<String, String>? = null): Response =
    HealthHttp.execute(this, Request.Builder().url(HealthHttp.url(this, path, params)).get(), headers)

/** POST of [body] to [path], with the query [params] and extra [headers]. */
fun ApiService.httpPost(path: String, body: RequestBody, params: Map<String, String>? = null, headers: Map<String, String>? = null): Response =
    HealthHttp.execute(this, Request.Builder().url(HealthHttp.url(this, path, params)).post(body), headers)

/** The health-data server's address and client; the address is the business host of [HostConfig]. */
object HealthHttp {
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
    }

    fun baseUrl(): HttpUrl = HttpUrl.get(HostConfig.getBaseUrl())

    fun url(api: ApiService, path: String, params: Map<String, String>?): HttpUrl {
        val builder = api.baseUrl().resolve(path)!!.newBuilder()
        params?.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        return builder.build()
    }

    fun execute(api: ApiService, request: Request.Builder, headers: Map<String, String>?): Response {
        headers?.forEach { (name, value) -> request.header(name, value) }
        return api.okHttpClient().newCall(request.build()).execute()
    }

    /** The body as text, read without using it up, so that it can still be deserialized. */
    fun peekText(response: Response): String? = runCatching { response.peekBody(Long.MAX_VALUE).string() }.getOrNull()
}
