/*
 * Reads the account another app exposes through its content provider and, when that account is
 * logged in and the caller's check accepts it, opens the quick-login screen. The provider is
 * queried on the IO dispatcher, and its first row is mapped into SsoAccountInfo. Any exception
 * during that read is logged and treated as no account. quickLoginCheck runs the suspend function
 * in a main-dispatcher coroutine, so callers need no scope.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.normezo.passport.entity.HttpDNS
import com.normezo.account.sso.client.ui.QuickLoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Nothing happens when the provider is absent, returns no row, or the read fails.
 */
public suspend fun QuickLoginCheck(
    context: Context,
    spPackageName: String,
    block: (accountInfo: SsoAccountInfo) -> Boolean
) {
    val accountInfo = withContext(Dispatchers.IO) {
        // Catches exceptions from the query, the column lookups and the JSON parsing, so a
        // malformed row yields null rather than propagating.
        kotlin.runCatching {
            context.contentResolver.query(
                Uri.parse("content://$spPackageName.account"),
                null,
                null,
                null,
                null,
                null
            )?.takeIf { it.moveToFirst() }?.use {
                with(CursorColumnIndexer(it)) {
                    // LoginStatus passes through toBoolean, so only "true", in any letter case,
                    // counts, and a null value becomes false. CreateTime, Domains and LoginType
                    // are checked with isNull first, so they stay null when the column holds no
                    // value.
                    SsoAccountInfo(
                        loginStatus = it.getString(getColumnIndex("LoginStatus"))
                            ?.toBoolean() ?: false,
                        userId = it.getString(getColumnIndex("UserId")),
                        avatar = it.getString(getColumnIndex("Avatar")),
                        nickname = it.getString(getColumnIndex("Nickname")),
                        location = it.getString(getColumnIndex("Location")),
                        createTime = getColumnIndex("CreateTime").let { index ->
                            if (it.isNull(index)) null else it.getLong(index)
                        },
                        token = it.getString(getColumnIndex("Token")),
                        loginToken = it.getString(getColumnIndex("LoginToken")),
                        countryCode = it.getString(getColumnIndex("CountryCode")),
                        domains = getColumnIndex("Domains").let { index ->
                            if (it.isNull(index)) null else it.getString(index)
                        }?.let { json ->
                            Gson().fromJson(json, HttpDnsListToken().type)
                        },
                        loginType = getColumnIndex("LoginType").let { index ->
                            if (it.isNull(index)) null else it.getString(index)
                        }
                    )
                }
            }
        }.onFailure { error ->
            logInfo("[hm-account-sso][client]") { error.stackTraceToString() }
        }.getOrNull()
    }

    accountInfo?.also {
        // loginStatus is tested first, so block never runs for a logged-out account.
        if (it.loginStatus && block(it)) {
            QuickLoginActivity.start(
                context, QuickLoginActivity.QuickLoginInfo(
                    avatar = it.avatar,
                    nickname = it.nickname,
                    loginToken = it.loginToken
                )
            )
        }
    }
}

/**
 * The account that the host app's account provider reports (one row of
 * content://<package>.account). source is the app the account came from.
 */
data class SsoAccountInfo(
    val loginStatus: Boolean,
    val userId: String?,
    val avatar: String?,
    val nickname: String?,
    val location: String?,
    val createTime: Long?,
    val token: String?,
    val loginToken: String?,
    val countryCode: String?,
    val domains: List<HttpDNS>?,
    val loginType: String?,
    val source: String? = null
)

/**
 * Starts the quick-login check in the background: when the host app reports a logged-in account
 * that externalPredicate accepts, the quick-login screen opens.
 */
fun quickLoginCheck(
    context: Context,
    spPackageName: String,
    externalPredicate: (accountInfo: SsoAccountInfo) -> Boolean
) {
    /**
     * GlobalScope ties the check to no caller lifecycle.
     */
    GlobalScope.launch(Dispatchers.Main) {
        QuickLoginCheck(context, spPackageName, externalPredicate)
    }
}
