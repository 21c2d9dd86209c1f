/*
 * Sets up the account module at startup. It points all four passport server settings at one host,
 * wraps the app's AccountDelegate in the delegate, config, common-parameter and initializer
 * adapters, and runs the initializer's setup steps. It then loads Koin modules, opens the user
 * database if a session already exists, and wires in the Xiaomi third-party app id, HTTP DNS, the
 * person-info listener, the account Koin module and the event dispatcher, in that sequence. A
 * helper also strips the China dialing prefix from phone numbers.
 */
package com.normezo.kwatchmanager.account

import android.app.Application
import com.normezo.kwatchmanager.base.AppConstants
import com.normezo.passport.AccountManager
import com.normezo.passport.Configs
import com.normezo.passport.utils.Utils
import java.io.IOException
import unnamed.AccountInitParams
import unnamed.AppBrandUtils
import unnamed.DefaultExternalInitializer
import unnamed.AppUtils
import unnamed.CommonParams
import unnamed.ConfigParams
import unnamed.DependencyHolder
import unnamed.DeviceBrand
import org.koin.core.module.Module
import unnamed.Host
import unnamed.KoinHolder
import unnamed.LoginManager
import unnamed.ModuleDefaults
import unnamed.AccountModule
import unnamed.PersonInfoListener
import unnamed.PersonInfoManager

object AccountHelper {

    const val CHINA_PHONE_PREFIX = "+86"

    /**
     * 初始化账号模块
     */
    @Throws(IOException::class)
    fun initAccount(application: Application, delegate: AccountDelegate) {
        UserPropertyHelper.INSTANCE.init()
        // The account servers' base address is the app's setting; a run on this machine gives its
        // own with the "account.host" property.
        val accountHost = (System.getProperty("account.host") ?: AppConstants.NORMEZO_ACCOUNT_HOST).trimEnd('/') + "/"
        Configs.ID_SERVER_INDEX_PRODUCT = accountHost
        Configs.ID_SERVER_INDEX_STAGING = accountHost
        Configs.USER_SERVER_PRODUCT = accountHost
        Configs.USER_SERVER_STAGING = accountHost

        val accountDelegate = provideAccountDelegate(delegate, application)
        val accountConfig: ConfigParams = provideAccountConfig(delegate)
        val commonDelegate: CommonParams = provideCommonDelegate(delegate, application)
        val externalInitializer: DefaultExternalInitializer = provideAccountExtInitializer()

        val params = AccountInitParams(
            accountDelegate, commonDelegate,
            accountConfig, DeviceBrand.Hollywood,
            externalInitializer
        )

        // 初始化全局配置
        AppBrandUtils.setBrand(params.flavor)
        // run makes the initializer the receiver, so these calls go to AccountExtInitializer,
        // whose initLog does nothing.
        params.externalInitializer.run {
            // 初始化全局工具类
            initGlobalUtil(application, "account", "internal", false)
            // 初始化日志
            initLog(application)
            // 初始化 WebKeeper
            initWebKeeper(application, "account")
            initHttp(application)
        }
        val appModules = ArrayList<Module>()
        // Binds the Host type to this params object; it is loaded together with the library
        // defaults in one loadModules call.
        appModules.add(AppUtils.createModule { bind(Host::class).to { params } })
        appModules.addAll(ModuleDefaults.getDefaults())
        KoinHolder.getKoinApplication().koin.loadModules(appModules)

        val accountManager = AccountManager.getDefault(application)
        // The database is opened only when a login session already exists, keyed by the user's
        // thirdId and current uid.
        if (accountManager.isLogin) {
            DependencyHolder.getDatabaseHelper().initDB(application, accountManager.getUserInfo().thirdId, accountManager.getCurrentUid())
        }
        val tpaConfig = Utils.getTpaConfigs(application)["xiaomi"]
        // Startup fails if the third-party configs have no "xiaomi" entry or that entry has no
        // appId.
        if (tpaConfig == null || tpaConfig.appId == null) {
            throw RuntimeException("请在 tpac.json 配置小米三方")
        }
        // The Xiaomi appId is converted to a Long and passed along with the brand's app id.
        params.externalInitializer.initAppConfig(application, tpaConfig.appId.toLong(), AppBrandUtils.getHmAppId())

        LoginManager.initHttpDns(application)

        PersonInfoManager.setListener(PersonInfoListener.getInstance())
        // 初始化 WebContainer
        params.externalInitializer.initWebContainer()

        // AccountModule is loaded separately, after the earlier modules and the rest of the setup.
        KoinHolder.getKoinApplication().koin.loadModules(listOf(AccountModule.getModule()))

        AccountEventDispatcher.INSTANCE.register()
    }

    private fun provideAccountDelegate(delegate: AccountDelegate, application: Application) =
        AccountDelegateImpl(delegate, application)

    private fun provideAccountConfig(delegate: AccountDelegate) =
        AccountConfig(delegate)

    private fun provideCommonDelegate(delegate: AccountDelegate, application: Application) =
        AccountCommonDelegate(application, delegate)

    private fun provideAccountExtInitializer() = AccountExtInitializer()

    /**
     * Only a leading "+86" is removed: "+8613800000000" gives "13800000000", while "8613800000000"
     * is returned unchanged.
     */
    fun removePhoneRegionPrefix(phone: String) =
        when {
            phone.startsWith(CHINA_PHONE_PREFIX) ->
                phone.replaceFirst(CHINA_PHONE_PREFIX, "")
            else -> phone
        }
}
