/*
 * Implements AccountApi on top of the passport AccountManager, the LoginStore preferences,
 * LoginManager flags and the UserLegalInfoManager legal-consent helpers. Synchronous methods read
 * stored flags to report login state or build display text, while navigation methods start account
 * screens, sometimes after an asynchronous account lookup. Agreement handling first runs a token
 * check, then reopens only stale policies, and experience consent is mirrored into an HTTP header
 * and an EventBus event. Token and profile lookups pass SDK results to the caller's callback;
 * token results are reposted to the main dispatcher through CallbackInMain, while profile results
 * are not.
 */
package com.normezo.kwatchmanager.api

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.normezo.account.ui.AccountBindActivity
import com.normezo.account.ui.BindPhoneForRegisterActivity
import com.normezo.account.ui.bind.PhoneBindActivity
import com.normezo.account.ui.login.LoginActivity
import com.normezo.kwatchmanager.account.AccountHelper
import com.normezo.kwatchmanager.account.AuthCodeManager
import com.normezo.kwatchmanager.account.GetAuthCodeCallback
import com.normezo.kwatchmanager.account.constants.AgreementType
import com.normezo.kwatchmanager.account.constants.LoginState
import com.normezo.kwatchmanager.component.R
import com.normezo.kwatchmanager.entity.LoginAccountInfo
import com.normezo.kwatchmanager.tools.log.HMLog
import com.normezo.passport.AccountManager
import com.normezo.passport.ErrorCode
import com.normezo.passport.IAccount
import com.normezo.passport.entity.BindAccount
import com.normezo.passport.entity.Profile
import com.normezo.passport.entity.Token
import com.normezo.passport.net.HttpConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AccountBindInfo
import unnamed.ActivityFlags
import unnamed.AgreementItem
import unnamed.AgreementResult
import unnamed.AppContextHolder
import unnamed.ConfigHandle
import unnamed.DnsResolver
import unnamed.EmailLoginInfo
import unnamed.EmptyLegalInfoCallback
import de.greenrobot.event.EventBus
import unnamed.ExperienceStateChangedEvent
import unnamed.ExperienceVersion
import unnamed.FacebookLoginInfo
import unnamed.GoogleLoginInfo
import unnamed.HostConfig
import unnamed.HttpUtils
import unnamed.LegalVersionCheckTask
import unnamed.LineLoginInfo
import unnamed.LoginManager
import unnamed.LoginStore
import unnamed.MiLoginInfo
import unnamed.NoLoginInfo
import unnamed.PersonInfoManager
import unnamed.PhoneLoginInfo
import unnamed.PolicyType
import unnamed.SessionProviders
import unnamed.TokenChecker
import unnamed.UserLegalInfoManager
import unnamed.WechatLoginInfo
import unnamed.quickLoginCheck
import unnamed.updateUserExperience

/**
 * Being a KoinComponent lets the class use inject() for its SessionProviders dependency.
 */
class AccountApiImpl : AccountApi, KoinComponent {

    /**
     * Resolved lazily by Koin on first use, which happens in getCurrentLoginInfo.
     */
    private val accountService: SessionProviders by inject()

    /**
     * Checks run in priority order: no bound phone or unknown status gives NotLogin, then VIP wins
     * over status one. For example, a bound phone with known status, not VIP and status one yields
     * LoginNotInit.
     */
    override fun getAccountState(): LoginState {
        val alreadyBindPhone =
            LoginStore.getPrefs().getBoolean("KEY_ALREADY_BIND_PHONE", false)
        // `or` is the non-short-circuit Boolean infix, so isStatusUnknown is evaluated even when
        // no phone is bound.
        if (!alreadyBindPhone or LoginManager.isStatusUnknown()) {
            return LoginState.NotLogin
        }
        if (LoginManager.isVipUser()) {
            return LoginState.LoginInitialized
        }
        return if (LoginManager.isStatusOne()) {
            LoginState.LoginNotInit
        } else {
            //其余默认未登录
            LoginState.NotLogin
        }
    }

    /**
     * 强制进行登出操作
     */
    override fun forceLogout() {
        // Passes the fixed logout type 5 to UserLegalInfoManager, which performs the logout
        // itself.
        UserLegalInfoManager.handleLogoutType(5)
    }

    override fun navigateToLoginPage(context: Context) {
        // The login screen is started first, and quickLoginCheck runs afterwards. Its predicate
        // accepts only country CN with a non-null source that is not "normezo".
        context.startActivity(Intent(context, LoginActivity::class.java))

        //仅在国内环境下使用
        quickLoginCheck(
            context,
            QUICK_LOGIN_HOST_APP_NAME,
            externalPredicate = {
                it.countryCode == COUNTRY_CODE_CN && it.source != null && it.source != "normezo"
            }
        )
    }

    override fun navigateToBindPhone(context: Context) {
        context.startActivity(Intent(context, BindPhoneForRegisterActivity::class.java))
    }

    override fun navigateToChangePhone(context: Context) {
        // Reads the same bound-phone flag that getAccountState uses.
        val alreadyBindPhone =
            LoginStore.getPrefs().getBoolean("KEY_ALREADY_BIND_PHONE", false)
        // 防御判断：如果没有绑定手机，就不跳转
        if (!alreadyBindPhone) {
            HMLog.info(TAG) { "跳转手机号更换页面失败：没有绑定手机号" }
            return
        }
        context.startActivity(
            PhoneBindActivity.createIntent(context, 2)
        )
    }

    override fun navigateToAccountBinding(context: Context) {
        // The bound-account list is fetched asynchronously, and the screen opens only from
        // onSuccess. An error leaves the user on the current screen.
        AccountManager.getDefault(context.applicationContext).listAccount(
            false,
            object : IAccount.Callback<List<BindAccount>, ErrorCode> {
                override fun onSuccess(result: List<BindAccount>) {
                    goAccountBindActivity(context, result)
                }

                override fun onError(code: ErrorCode?) {
                }
            }
        )
    }

    override fun navigateToAgreement(context: Context, type: AgreementType) {
        // The when has no else branch, so adding an AgreementType value fails compilation here
        // until it is mapped. The country passed on is always CN.
        val policyType = when (type) {
            AgreementType.USER_AGREEMENT -> PolicyType.AGREEMENT
            AgreementType.PRIVACY -> PolicyType.PRIVACY
            AgreementType.EXPERIENCE -> PolicyType.EXPERIENCE
        }
        UserLegalInfoManager.onPrivacyItemClick(context, policyType.toPolicy(), COUNTRY_CODE_CN)
    }

    override fun getExperienceVersion(): ExperienceVersion? {
        // The outer runCatching turns any failure into null. The inner one turns a JSON parse
        // error into a null result. A missing preference gives a null string, which Gson returns
        // as null, so the method returns null.
        return runCatching {
            val spValue = LoginStore.getPrefs().getString("update_user_experience", null)
            // json解析失败的异常需要处理
            val result = runCatching {
                HttpUtils.getGson().fromJson(spValue, AgreementResult::class.java)
            }.getOrNull()
            // A version is reported only when the stored result counts as agreed and has an item
            // for country CN; otherwise the result is null.
            val info: AgreementItem? = if (result != null && AccountAgreementExtKt.isAgree(result)) {
                result.items?.firstOrNull { it.country == COUNTRY_CODE_CN }
            } else {
                null
            }
            info?.let {
                ExperienceVersion(it.version.toString(), it.createTime, it.upgradeTime)
            }
        }.getOrNull()
    }

    override fun updateExperienceState(
        isAgree: Boolean,
        callback: (ExperienceVersion) -> Unit
    ) {
        // The callback runs from updateUserExperience's completion lambda with a freshly re-read
        // version, and it is skipped if that is null. The header and event below are set once the
        // call returns, whether or not the lambda has run yet.
        updateUserExperience(isAgree) { getExperienceVersion()?.let(callback) }
        //同意了号码体验版更新，则认为用户同意了ceip
        HttpConfig.addHeaders("hm-privacy-ceip", isAgree.toString())
        EventBus.getDefault().post(ExperienceStateChangedEvent(isAgree))
    }

    override fun getAuthCode(callback: GetAuthCodeCallback) {
        AuthCodeManager.getAuthCode(callback)
    }

    override fun checkAgreementUpdate(activity: AppCompatActivity, checkComplete: () -> Unit) {
        // Agreement staleness is evaluated only inside the TokenChecker completion.
        TokenChecker.check(true) {
            // 收集需要重新确认的协议
            val policies = mutableListOf<PolicyType>()
            if (UserLegalInfoManager.isStaleForToday(LoginStore.getUpdateUserAgreement())) {
                policies.add(PolicyType.AGREEMENT)
            }
            if (UserLegalInfoManager.isStaleForToday(LoginStore.getUpdateUserPrivacy())) {
                policies.add(PolicyType.PRIVACY)
            }
            // Experience is re-asked only when the user agreement was accepted, the stored
            // experience value is stale for today, and the user is not mainland. For example, with
            // a stale agreement, fresh privacy, on mainland, the list is [AGREEMENT].
            if (LoginStore.isUserAgreementAccepted() && UserLegalInfoManager.isStaleForToday(
                    LoginStore.getUpdateUserExperience()
                ) && !LoginManager.isMainland()
            ) {
                policies.add(PolicyType.EXPERIENCE)
            }
            // With nothing to re-confirm, unsaved legal info is uploaded and checkComplete runs
            // immediately. Otherwise LegalVersionCheckTask receives checkComplete to call later.
            if (policies.isEmpty()) {
                UserLegalInfoManager.uploadUnsavedLegalInfo(EmptyLegalInfoCallback)
                checkComplete.invoke()
            } else {
                LegalVersionCheckTask(
                    activity,
                    policies,
                    checkComplete,
                    null
                ).execute()
            }
        }
    }

    override fun getHttpDnsUrlBySrc(src: String): String {
        return DnsResolver.getHttpDnsUrlBySrc(src)
    }

    override fun getCurrentLoginInfo(): ConfigHandle {
        return accountService.getSecondary()
    }

    override fun getCurrentLoginInfoString(): String? {
        // Looks up SessionProviders through UserLegalInfoManager's Koin registry rather than the
        // injected field.
        val loginInfo = UserLegalInfoManager.getKoinRegistry().get<SessionProviders>().getSecondary()
        // This when has no else branch, so every login info type is listed. NoLoginInfo is matched
        // as an object, and only it gives no name.
        val loginMethodName: String? = when (loginInfo) {
            is PhoneLoginInfo -> AppContextHolder.getContext().getString(R.string.account_ui_login_phone)
            is EmailLoginInfo -> AppContextHolder.getContext().getString(R.string.account_ui_login_normezo_email)
            is WechatLoginInfo -> AppContextHolder.getContext().getString(R.string.account_ui_login_wechat)
            is MiLoginInfo -> AppContextHolder.getContext().getString(R.string.account_ui_login_mi)
            is GoogleLoginInfo -> AppContextHolder.getContext().getString(R.string.account_ui_login_google)
            is FacebookLoginInfo -> AppContextHolder.getContext().getString(R.string.account_ui_login_facebook)
            is LineLoginInfo -> AppContextHolder.getContext().getString(R.string.account_ui_login_line)
            NoLoginInfo -> null
        }
        val loginMethodNameString = loginMethodName?.let {
            AppContextHolder.getContext().getString(
                R.string.account_ui_account_current_login_info,
                it
            )
        }
        // Phone and email logins show the account, and social logins show the nickname.
        val loginMethodDetail: String? = when (loginInfo) {
            is PhoneLoginInfo, is EmailLoginInfo -> loginInfo.account
            is WechatLoginInfo, is MiLoginInfo, is GoogleLoginInfo, is FacebookLoginInfo, is LineLoginInfo ->
                loginInfo.nickname
            NoLoginInfo -> null
        }
        // For example, a WeChat login with nickname "Amy" returns the formatted current-login
        // label, a newline, then "[Amy]". A null or empty detail returns the label alone, which is
        // null for NoLoginInfo.
        return if (loginMethodDetail.isNullOrEmpty()) {
            // 只有登录名称
            loginMethodNameString
        } else {
            "$loginMethodNameString\n[$loginMethodDetail]"
        }
    }

    override fun isProductEnv(): Boolean {
        return HostConfig.isProductEnv()
    }

    override fun handleTokenError(errorCode: String, code: Long) {
        ActivityFlags.handleTokenError(errorCode, code)
    }

    override fun getNormezoToken(callback: AccountApi.GetAccountInfoCallback<String>) {
        // Wrapping makes both outcomes reach the caller on the main dispatcher.
        val callbackWrapper = CallbackInMain(callback)
        AccountManager.getDefault(AppContextHolder.getContext()).getToken(
            object : IAccount.Callback<Token, ErrorCode> {
                override fun onSuccess(result: Token?) {
                    val accessToken = result?.accessToken
                    // A null result or empty access token is reported as an error, using the
                    // token's own errorCode when it is present and "500" otherwise.
                    if (accessToken?.isNotEmpty() == true) {
                        callbackWrapper.onSuccess(accessToken)
                    } else {
                        val errorCode = result?.errorCode
                        if (errorCode.isNullOrEmpty()) {
                            callbackWrapper.onError("500")
                        } else {
                            callbackWrapper.onError(errorCode)
                        }
                    }
                }

                override fun onError(code: ErrorCode?) {
                    // A null ErrorCode is reported as "500".
                    callbackWrapper.onError(code?.errorCode ?: "500")
                }
            }
        )
    }

    override fun getLoginAccountInfo(callback: AccountApi.GetAccountInfoCallback<LoginAccountInfo>) {
        AccountManager.getDefault(AppContextHolder.getContext()).getProfile(
            object : IAccount.Callback<Profile, ErrorCode> {
                override fun onSuccess(result: Profile?) {
                    // Only the phone number comes from the profile, with its region prefix
                    // removed; code and label come from PersonInfoManager. A null profile still
                    // reports success with a null phone number.
                    val phoneNumber = result?.phoneNumber?.let {
                        AccountHelper.removePhoneRegionPrefix(it)
                    }
                    val personInfo = PersonInfoManager.getInstance().personInfo
                    // This callback is invoked directly, on whatever thread the profile callback
                    // runs on, unlike getNormezoToken.
                    callback.onSuccess(
                        LoginAccountInfo(
                            personInfo.code,
                            personInfo.label,
                            phoneNumber,
                        )
                    )
                }

                override fun onError(code: ErrorCode?) {
                    callback.onError(code?.errorCode ?: "500")
                }
            }
        )
    }

    /**
     * Flattens the list into accountBindInfo.accounts keyed by thirdType, so a later entry with
     * the same thirdType overwrites an earlier one.
     */
    private fun goAccountBindActivity(context: Context, account: List<BindAccount>) {
        val accountBindInfo = AccountBindInfo()
        for (it in account) {
            accountBindInfo.accounts[it.thirdType] = it.thirdId
        }
        val intent = Intent(context, AccountBindActivity::class.java)
        // Sent under the extra key "account_info".
        intent.putExtra("account_info", accountBindInfo)
        context.startActivity(intent)
    }

    /**
     * Each call launches a new GlobalScope coroutine on Dispatchers.Main. The wrapped callback
     * therefore runs on a later main-thread dispatch, even when the call is already made on the
     * main thread, and it is not tied to any lifecycle.
     */
    class CallbackInMain<T>(val callback: AccountApi.GetAccountInfoCallback<T>) :
        AccountApi.GetAccountInfoCallback<T> {
        override fun onSuccess(result: T) {
            runOnMain { callback.onSuccess(result) }
        }

        override fun onError(errorCode: String) {
            runOnMain { callback.onError(errorCode) }
        }

        private fun runOnMain(action: () -> Unit) {
            GlobalScope.launch(Dispatchers.Main) {
                action()
            }
        }
    }

    companion object {
        const val TAG = "AccountApiImpl"
        const val QUICK_LOGIN_HOST_APP_NAME = "com.normezo.watch.hmwatchmanager"
        /**
         * Used as the country filter for quick login, experience-version lookup and agreement
         * pages.
         */
        const val COUNTRY_CODE_CN = "CN"
    }
}
