package unnamed

import okhttp3.Response

/** GET of [path] on [api], in the call form of the account's auth-code request. */
fun httpGet(api: ApiService, path: String, params: Map<String, String>? = null): Response =
    api.httpGet(path, params)

/** The body as text, read without using it up, so that it can still be deserialized. */
fun Response.bodyString(): String? = HealthHttp.peekText(this)

/** Hands the answer to the app's token handler (an expired or displaced sign-in). */
fun checkIllegalToken(response: Response, body: String?) = AppUtils.checkIllegalToken(response, body)

/** Keeps when the server last answered the error [code] (the time of the login that took the token). */
fun saveTimestamp(code: String, time: Long) {
    LoginStore.getPrefs().edit().putLong("timestamp_$code", time).apply()
}
