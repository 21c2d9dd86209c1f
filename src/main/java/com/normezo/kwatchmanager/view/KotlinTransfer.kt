/*
 * Wraps the HollywoodSDK and its HollywoodApi account and health services behind one lazily
 * created singleton, reached through KotlinTransfer.get(). init records the screen size and
 * configures the SDK with lambdas that read this object's state when invoked, so the SDK sees the
 * current ChildInfo and dailyParams rather than values fixed at setup. setTerminal swaps the
 * selected terminal, rebuilds dailyParams from its IMEI and the stored screen size, and clears the
 * cached ChildInfo so getChildInfo rebuilds it on the next request. Most other methods forward to
 * accountApi or healthApi, adapting SDK callbacks to the app's own listener interfaces.
 */
package com.normezo.kwatchmanager.view

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.normezo.kwatchmanager.BuildConfig
import com.normezo.kwatchmanager.HollywoodApi
import com.normezo.kwatchmanager.HollywoodSDK
import com.normezo.kwatchmanager.account.AccountEventDispatcher
import com.normezo.kwatchmanager.account.GetAuthCodeCallback
import com.normezo.kwatchmanager.account.constants.LoginState
import com.normezo.kwatchmanager.api.AccountApi
import com.normezo.kwatchmanager.api.SDKApi
import com.normezo.kwatchmanager.components.AccountDelegateImp
import com.normezo.kwatchmanager.entities.HMAccountInfo
import com.normezo.kwatchmanager.entities.Terminal
import com.normezo.kwatchmanager.entity.ChildInfo
import com.normezo.kwatchmanager.entity.DailyParams
import com.normezo.kwatchmanager.entity.LoginAccountInfo
import com.normezo.kwatchmanager.entity.SDKConfig
import com.normezo.kwatchmanager.tools.log.HMLog
import com.normezo.kwatchmanager.ui.adapter.OnAppTokenCallback
import com.normezo.kwatchmanager.ui.adapter.OnAuthCodeCallback
import com.normezo.kwatchmanager.ui.adapter.OnHMAccountInfoCallback
import com.normezo.kwatchmanager.ui.home.HomeActivity_
import com.normezo.kwatchmanager.utils.Logger
import com.normezo.kwatchmanager.utils.StringUtil
import com.normezo.kwatchmanager.utils.TimeUtil
import com.normezo.kwatchmanager.view.listener.OnCheckAgreementUpdateCallBack
import com.normezo.kwatchmanager.view.listener.OnExperienceAgreementState
import com.normezo.kwatchmanager.view.listener.OnUpdateExperienceStateCallBack
import com.normezo.passport.entity.Entity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.BlankCheckUtil
import java.io.IOException

/**
 * The private constructor leaves the companion's lazy instance as the only way in, so the selected
 * terminal and cached data are shared across the whole app.
 */
class KotlinTransfer private constructor() {


    /**
     * Cache for getChildInfo; null means it must be rebuilt from selectTerminal on the next call.
     */
    private var terChildInfo: ChildInfo? = null
    /**
     * Starts as an empty Terminal, and setTerminal substitutes a fresh empty one for null, so this
     * field is never null.
     */
    private var selectTerminal: Terminal = Terminal()
    /**
     * Read by the SDK through the lambda registered in init; the initial value here applies until
     * setTerminal first replaces it.
     */
    var dailyParams: DailyParams =
        DailyParams("", "232", " ", "Normal", 2046, 1080)
        private set
    /**
     * Set by init and read only when setTerminal builds dailyParams, so calling setTerminal before
     * init passes zeros for both sizes.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still create a
         * single instance.
         */
        val instance: KotlinTransfer by lazy { KotlinTransfer() }

        fun get() = instance;
    }

    @Throws(IOException::class)
    fun init(app: Application) {
        screenWidth = BlankCheckUtil.getScreenWidth(app)
        screenHeight = BlankCheckUtil.getScreenHeight(app)
        var hmSdk = HollywoodSDK(app)
        // childInfo and dailyParams are given lambdas, not values, so later changes made by
        // setTerminal reach the SDK without reinitializing it.
        hmSdk.init {
            SDKConfig.Builder()
                .debug(false)
                .internal("hollywood" == "internal")
                .appName("com.normezo.kwatchmanager")
                .buildConfig(BuildConfig::class.java)
                .childInfo { userId -> getChildInfo(userId) }
                .accountDelegate(
                    AccountDelegateImp()
                )
                .dailyParams { dailyParams }
                .build()
        }
    }

    fun attachBaseContext(appli: Application) {
        // Builds its own HollywoodSDK from the given application instead of reusing the one
        // created in init.
        var hmSdk = HollywoodSDK(appli)
        hmSdk.attachBaseContext(false, BuildConfig::class.java)
    }

    /**
     * 检查协议更新提示
     */
    fun checkAgreementUpdate(act: AppCompatActivity, back: OnCheckAgreementUpdateCallBack?) {
        // back is told only that the check finished, not its outcome; a null back is skipped.
        HollywoodApi.accountApi.checkAgreementUpdate(act) {
            back?.checkComplete()
        }
    }

    /**
     * 更新体验计划状态
     *
     * @param state true:允许 false:禁止
     *
     */
    fun updateExperienceState(state: Boolean, back: OnUpdateExperienceStateCallBack?) {
        HollywoodApi.accountApi.updateExperienceState(state) {
            Logger.i("updateExperienceState")
        }
    }

    /**
     * 后台变更体验状态的回调
     */
    fun getExperienceAgreementState(state: OnExperienceAgreementState?) {
        // Collection runs in GlobalScope, so it is not tied to any lifecycle; each call starts
        // another collector, and every emitted state goes to the listener when it is non-null.
        GlobalScope.launch {
            AccountEventDispatcher.INSTANCE.getExperienceAgreementState().collect {
                state?.onState(it)
            }
        }
    }

    fun forceLogout() {
        HollywoodApi.accountApi.forceLogout()
    }

    /**
     * 跳转到更换手机号码
     */
    fun navigateToChangePhone(context: Context) {
        HollywoodApi.accountApi.navigateToChangePhone(context)
    }

    /**
     * 跳转到登录页面
     */
    fun navigateToLoginPage(context: Context) {
        HollywoodApi.accountApi.navigateToLoginPage(context)
    }

    fun navigateNextPage(activity: Context) {
        // Only NotLogin leads to the login page; LoginNotInit and LoginInitialized both open
        // HomeActivity_, whether or not initialization has finished.
        when (HollywoodApi.accountApi.accountState) {
            LoginState.NotLogin -> {
                HollywoodApi.accountApi.navigateToLoginPage(activity)
            }
            LoginState.LoginNotInit, LoginState.LoginInitialized -> {
                activity.startActivity(Intent(activity, HomeActivity_::class.java))
            }
        }
    }

    /**
     * 获取授权Code信息
     */
    fun getAuthCode(callback: OnAuthCodeCallback) {
        HollywoodApi.accountApi.getAuthCode(object : GetAuthCodeCallback {
            override fun onSuccess(code: String) {
                callback.authCodeCallback(code)
            }

            // The caller hears of the failure first; token error handling then runs only when the
            // SDK supplied an Entity, using its error code and time.
            override fun onFailed(errorCode: String?, source: String?, entity: Entity?) {
                callback.onError(errorCode, entity)
                if (entity != null) {
                    handleTokenError(entity.errorCode, entity.mutimeLong)
                }
            }

        })
    }

    fun handleTokenError(errorCode: String, errorTime: Long) {
        HollywoodApi.accountApi.handleTokenError(errorCode, errorTime)
    }

    /**
     * 用户信息
     */
    fun getLoginInfo(info: HMAccountInfo, callback: OnHMAccountInfoCallback) {
        // On success the caller's info object is mutated, with phone, avatar and nickname copied
        // in while its other fields stay as they were, and that same object is passed back.
        HollywoodApi.accountApi.getLoginAccountInfo(object : AccountApi.GetAccountInfoCallback<LoginAccountInfo> {
            override fun onError(errorCode: String) {
                HMLog.info { errorCode }
                callback.onError(errorCode)
            }

            override fun onSuccess(result: LoginAccountInfo) {
                HMLog.info { result.toString() }
                info.phone = result.phone
                info.avatar = result.avatar
                info.nickname = result.nickname
                callback.hmAccountInfoCallback(info)
            }

        })
    }

    fun getLoginInfoString(): String {
        return HollywoodApi.accountApi.getCurrentLoginInfoString()
    }

    fun getHttpDnsUrlBySrc(src: String): String {
        return HollywoodApi.accountApi.getHttpDnsUrlBySrc(src)
    }

    fun getAppToken(callback: OnAppTokenCallback) {
        // Adapts the SDK's generic string callback to OnAppTokenCallback, logging the token or
        // error code before forwarding it.
        HollywoodApi.accountApi.getNormezoToken(object : AccountApi.GetAccountInfoCallback<String> {
            override fun onSuccess(result: String) {
                HMLog.info { result }
                callback.appTokenCallback(result)
            }

            override fun onError(errorCode: String) {
                HMLog.info { errorCode }
                callback.onError(errorCode)
            }

        })
    }

    fun navigateToActivityLevel(context: Context, userId: String) {
        // Each health navigation below passes context and userId to healthApi unchanged.
        HollywoodApi.healthApi.navigateToActivityLevel(context, userId)
    }

    fun navigateToBodyGrow(context: Context, userId: String) {
        HollywoodApi.healthApi.navigateToBodyGrow(context, userId)
    }

    fun navigateToHeartRate(context: Context, userId: String) {
        HollywoodApi.healthApi.navigateToHeartRate(context, userId)
    }

    fun navigateToOutDoor(context: Context, userId: String) {
        HollywoodApi.healthApi.navigateToOutDoor(context, userId)
    }

    fun navigateToSleep(context: Context, userId: String) {
        HollywoodApi.healthApi.navigateToSleep(context, userId)
    }

    fun navigateToStep(context: Context, userId: String) {
        HollywoodApi.healthApi.navigateToStep(context, userId)
    }

    fun navigateToWorkout(context: Context, userId: String) {
        HollywoodApi.healthApi.navigateToWorkout(context, userId)
    }

    fun navigateToActivities(context: Context, userId: String) {
    }

    fun navigateToTemperature(context: Context, userId: String) {
        HollywoodApi.healthApi.navigateToTemperature(context, userId)
    }

    fun navigateToSpO2(context: Context, userId: String) {
    }

    /**
     * The result is cached and built only from selectTerminal, so the userId argument does not
     * change it; the cache lasts until setTerminal clears it.
     */
    internal fun getChildInfo(userId: String): ChildInfo {
        if (terChildInfo == null) {
            terChildInfo = ChildInfo(
                selectTerminal.childrenid,
                selectTerminal.name,
                selectTerminal.icon_url,
                selectTerminal.gender,
                selectTerminal.grade.toInt(),
                selectTerminal.height,
                StringUtil.toFloat(selectTerminal.weight, 0F),
                selectTerminal.ageHM,
                TimeUtil.getTimeStr14(TimeUtil.getBirthdayTime(selectTerminal.birthday)),
                selectTerminal.createtime.toLong() / 1000
            )
        }
        // Safe to assert here because the branch above assigns terChildInfo whenever it was null;
        // repeated calls return the same object.
        return terChildInfo!!
    }

    fun setTerminal(terminal: Terminal?) {
        // A null terminal resets the selection to an empty Terminal rather than keeping the
        // previous one.
        selectTerminal = terminal ?: Terminal()
        // The IMEI fills both the first and third fields, and screenHeight is passed before
        // screenWidth.
        dailyParams = DailyParams(
            selectTerminal.imei,
            "232",
            selectTerminal.imei,
            "Normal",
            screenHeight,
            screenWidth
        )
        // Clearing the cache makes the next getChildInfo call build from the new terminal instead
        // of returning the previous child's data.
        terChildInfo = null
    }

    /**
     * Both version values are read from SDKApi.INSTANCE on each call, not from this app's
     * BuildConfig.
     */
    fun versionCode(): Int {
        return SDKApi.INSTANCE.versionCode()
    }

    fun versionName(): String {
        return SDKApi.INSTANCE.versionName()
    }

}
