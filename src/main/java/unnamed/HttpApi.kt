package unnamed

import okhttp3.HttpUrl

/** A web API of the health-data server at the business host's address. */
interface HttpApi : ApiService {
    override fun baseUrl(): HttpUrl = HealthHttp.baseUrl()
}

/** The JSON body of a successful answer as [T]; an unsuccessful answer throws [HttpException]. */
inline fun <reified T> okhttp3.Response.safeBody(): T {
    if (!isSuccessful) throw HttpException(this)
    return JsonConverters.create().deserialize(body()!!, object : com.google.gson.reflect.TypeToken<T>() {}.type) as T
}
