/*
 * Obtains an auth code for the signed-in account in two steps: it reads the account token (or
 * refreshes it on a retry) on the IO dispatcher, then exchanges its access token for a code with
 * an HTTP GET. The result goes back through GetAuthCodeCallback on the main thread. Each step
 * returns a success or failure result. Failure codes go to handleTokenInvalid, which either
 * retries once with a forced refresh or reports the failure. Every request runs as its own
 * coroutine under one shared Job, so concurrent calls can overlap.
 */
package com.normezo.kwatchmanager.account

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.normezo.kwatchmanager.account.constants.AppTokenResult
import com.normezo.kwatchmanager.account.constants.AuthCodeResult
import com.normezo.kwatchmanager.account.constants.AuthCodeResultResponse
import com.normezo.passport.AccountManager
import com.normezo.passport.data.cache.HttpDnsCache
import com.normezo.passport.entity.Entity
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.component.inject
import unnamed.ApiService
import unnamed.JsonFactory
import unnamed.bodyString
import unnamed.checkIllegalToken
import unnamed.httpGet
import unnamed.saveTimestamp

object AuthCodeManager : CoroutineScope {

    private val job = Job()

    /**
     * Coroutines start on Main, so every callback method runs on the main thread, while the
     * blocking work moves to IO through withContext.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * 通过 [callback] 获取 AuthCode。
     */
    @JvmStatic
    fun getAuthCode(callback: GetAuthCodeCallback) {
        // The first attempt uses the cached token, so a refresh happens only when the server
        // rejects it.
        getAuthCode(
            forceRefreshToken = false,
            callback = callback
        )
    }

    /**
     * [forceRefreshToken] 表示是否强制刷新 Token，将会调用 [AccountManager.syncRefreshToken] 方法向后台发起获取最新的 Token 数据
     * [callback] 回调接口，用于返回获取到的 AuthCode 和处理失败情况
     */
    private fun getAuthCode(
        forceRefreshToken: Boolean,
        callback: GetAuthCodeCallback
    ) {
        launch {
            when (val appTokenResult = getAppToken(forceRefreshToken)) {
                is AppTokenResult.Failed -> {
                    // A token failure is routed through the same retry logic as an auth-code
                    // failure, with forceRefreshToken showing whether this is already the retry.
                    handleTokenInvalid(
                        isCurrentRetry = forceRefreshToken,
                        callback = callback,
                        sn = this,
                        code = appTokenResult.code
                    )
                }
                is AppTokenResult.Success -> {
                    val authCodeResult = getAuthCodeInner(appTokenResult.appToken)
                    if (authCodeResult is AuthCodeResult.Success) {
                        callback.onSuccess(authCodeResult.code)
                    } else if (authCodeResult is AuthCodeResult.Failed) {
                        handleTokenInvalid(
                            isCurrentRetry = forceRefreshToken,
                            callback = callback,
                            sn = this,
                            code = authCodeResult.code,
                            extras = authCodeResult.extras,
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * 当 [isCurrentRetry] 为 true 时，将会回调 [GetAuthCodeCallback.onFailed] 接口标识为失败
     *   [sn] 协程作用域
     *   [code] 表示请求 [getAuthCode] 接口时返回的数据错误码
     *   [extras] 表示请求 [getAuthCode] 接口时返回的额外数据，会传递给 [GetAuthCodeCallback.onFailed] 回调
     */
    private fun handleTokenInvalid(
        isCurrentRetry: Boolean,
        callback: GetAuthCodeCallback,
        sn: CoroutineScope,
        code: String?,
        extras: Entity? = null
    ) {
        // The retry flag limits the flow to one refresh. For example, "0102" on the first pass
        // calls getAuthCode(true, ...), and a second "0102" then lands here and fails with that
        // code.
        if (isCurrentRetry) {
            callback.onFailed(code ?: "500", "获取 AuthCode 失败", entity = extras)
        } else {
            // Only "0102" triggers a retry; every other code fails at once.
            if (code == "0102") {
                // token失效
                getAuthCode(true, callback)
            } else if (code == "0108") {
                // For "0108" the message is null. The timestamp from extras, if present, is stored
                // under that code after the callback.
                callback.onFailed(code, null, entity = extras)
                extras?.getMutimeLong()?.let {
                    saveTimestamp(code, it)
                }
            } else {
                callback.onFailed(
                    code ?: "500",
                    "authCode 获取失败",
                    entity = extras
                )
            }
        }
    }

    /**
     * [forceRefresh] 表示是否强制刷新 Token，如果为 true，将会调用 [AccountManager.syncRefreshToken] 方法向后台发起获取最新的 Token 数据
     */
    private suspend fun getAppToken(forceRefresh: Boolean): AppTokenResult {
        val token = withContext(Dispatchers.IO) {
            // syncRefreshToken asks the backend for a new token, and the token property reads the
            // current one. Both run off the main thread.
            if (forceRefresh) getAccountManager().syncRefreshToken() else getAccountManager().token
        }
        // A non-empty errorCode takes precedence, even if an access token is also present.
        if (token?.errorCode?.isNotEmpty() == true) {
            return AppTokenResult.Failed(token.errorCode)
        }
        val appToken = token?.accessToken
        if (appToken.isNullOrEmpty()) {
            // A null token object also reaches this branch, because the errorCode check above is
            // false for null.
            return AppTokenResult.Failed("501")
        }
        return AppTokenResult.Success(appToken)
    }

    private fun getAccountManager(): AccountManager {
        return AccountManager.getDefault(GlobalContext.get().get())
    }

    /**
     * [appToken] 表示用户在获取当前手机登录中的账号的一个身份凭证，查看 [getAppToken]
     *
     * 成功时返回 [AuthCodeResult.Success] 对象，该对象包装获取到的 [AuthCodeResult.Success.code] 数据；
     * 否则返回 [AuthCodeResult.Failed] 对象，包含错误码及相关数据
     */
    private suspend fun getAuthCodeInner(appToken: String): AuthCodeResult = withContext(Dispatchers.IO) {
        val authCodeData = try {
            // 通过 appToken 请求 code 值
            AuthCodeWebApi.getAuthCode(appToken)
        } catch (e: IOException) {
            // Only an IOException from the web call is mapped to a result here. The parsing errors
            // inside AuthCodeWebApi are already turned into null.
            return@withContext AuthCodeResult.Failed("C020001", null)
        }
        val code = authCodeData?.code
        // A present code means success, even if errorCode is also set.
        if (code != null) {
            return@withContext AuthCodeResult.Success(code)
        }
        if (authCodeData?.errorCode != null) {
            return@withContext AuthCodeResult.Failed(authCodeData.errorCode, authCodeData)
        }
        // This covers a null response, for example a non-successful HTTP status or a parse
        // failure, as well as a response that has neither a code nor an errorCode.
        return@withContext AuthCodeResult.Failed("502", authCodeData)
    }

    private object AuthCodeWebApi : ApiService, KoinComponent {
        private val context: Context by inject()

        /**
         * The base URL comes from HttpDnsCache for the injected Context.
         */
        override fun baseUrl(): HttpUrl = HttpUrl.get(HttpDnsCache.getAccountUrl(context, ""))

        fun getAuthCode(appToken: String): AuthCodeResultResponse? {
            return httpGet(
                this,
                "v1/client/hollywood/code",
                mapOf(
                    "app_token" to appToken
                )
            ).let { response ->
                kotlin.runCatching {
                    // checkIllegalToken sees the response before the status is checked. Any
                    // exception it or the deserializer throws is caught by runCatching and becomes
                    // null.
                    checkIllegalToken(response, response.bodyString())
                    // Only successful HTTP responses are deserialized. Any other status yields
                    // null.
                    response.takeIf { it.isSuccessful }?.let { body ->
                        JsonFactory.instance.deserializer().deserialize(
                            json = body.body()!!,
                            type = object : TypeToken<AuthCodeResultResponse>() {}.type
                        ) as AuthCodeResultResponse?
                    }
                }.getOrNull()
            }
        }
    }

}
