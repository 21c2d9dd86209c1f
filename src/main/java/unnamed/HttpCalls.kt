package unnamed

import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

private val sharedClient: HttpClientHolder by lazy { HttpClientHolder() }

/** The client that the health-data APIs share. */
fun AppUtils.defaultHttpClient(): HttpClientHolder = sharedClient

/**
 * A GET of [path] on [api]'s server with the query [params]. [needToken] null or false sends the
 * request as it is.
 */
@Suppress("UNUSED_PARAMETER")
fun AppUtils.getHttpUrl(api: ApiService, params: Map<String, String>, path: String, needToken: Boolean?): Request =
    Request.Builder().url(HealthHttp.url(api, path, params)).get().build()

/** The answer's body as text, still readable afterwards, or null. */
fun AppUtils.responseDetail(response: Response): String? = HealthHttp.peekText(response)

/** Runs the call without blocking the coroutine's thread; cancelling the coroutine cancels the call. */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) = continuation.resume(response)
        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
    })
}

/** The JSON reader of the web APIs, typed by the caller. */
fun JsonFactory.converter(): TypedDeserializer = TypedDeserializer(getDeserializationContext())

class TypedDeserializer(private val deserializer: BodyDeserializer) {
    @Suppress("UNCHECKED_CAST")
    fun <T> deserialize(body: ResponseBody, type: Type): T = deserializer.deserialize(body, type) as T
}
