package com.normezo.kwatchmanager

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import com.normezo.koinstartup.StartKoinInitializer
import com.normezo.kwatchmanager.account.AccountHelper
import com.normezo.kwatchmanager.di.ActivityDataModulesKt
import com.normezo.kwatchmanager.di.HeartRateModulesKt
import com.normezo.kwatchmanager.di.KoinKt
import com.normezo.kwatchmanager.di.SleepExternalModulesKt
import com.normezo.kwatchmanager.di.activityLevelModuleArray
import com.normezo.kwatchmanager.di.stepExternalModule
import com.normezo.kwatchmanager.entity.SDKConfig
import org.koin.core.module.Module
import unnamed.AppModule
import unnamed.DefinitionRegistry
import unnamed.ExerciseModule
import unnamed.HLActivityLifecycleCallbacks
import unnamed.ServiceLocator
import unnamed.StatisticDataModule
import unnamed.outdoorModule
import unnamed.KoinHolder
import unnamed.UnitManager
import java.io.File

/**
 * The SDK's entry for the host app: MyApplication reaches it through KotlinTransfer, first from
 * attachBaseContext, then from initSDK once the privacy policy is accepted.
 */
class HollywoodSDK(private val application: Application) {

    /**
     * Nothing of the SDK has to run before the application's onCreate: Koin is started by the
     * androidx.startup provider that the manifest declares.
     */
    fun attachBaseContext(debug: Boolean, buildConfig: Class<*>) {
    }

    /**
     * Keeps the host's configuration, loads the app's Koin modules into the Koin application that
     * StartKoinInitializer started, starts the account module with the host's delegate, and follows
     * the app's activities (the daily-activity report when the app comes back from the background).
     */
    fun init(config: () -> SDKConfig) {
        val sdkConfig = config()
        SDKInstance.hollywoodConfig = sdkConfig
        UnitManager.context = application
        val koinApplication = AppInitializer.getInstance(application)
            .initializeComponent(StartKoinInitializer::class.java)
        KoinHolder.koinApplication = koinApplication
        koinApplication.modules(toModules(listOf(
            KoinKt.getHollywoodModule(), HeartRateModulesKt.getHeartRateModules(),
            SleepExternalModulesKt.getSleepModuleArray(), activityLevelModuleArray, stepExternalModule,
            ActivityDataModulesKt.getActivityDataModule(), ExerciseModule.exerciseModule, outdoorModule,
            ServiceLocator.koinModule, StatisticDataModule.koinModule, AppModule.module)))
        AccountHelper.initAccount(application, sdkConfig.accountDelegate)
        application.registerActivityLifecycleCallbacks(HLActivityLifecycleCallbacks())
    }

    companion object {
        /** A list holds Koin modules and the project's module builders, alone or in arrays. */
        private fun toModules(value: Any?): List<Module> = when (value) {
            is Module -> listOf(value)
            is DefinitionRegistry -> listOf(value.toModule())
            is Array<*> -> value.flatMap { toModules(it) }
            is Iterable<*> -> value.flatMap { toModules(it) }
            else -> emptyList()
        }

        /**
         * Called after each login. Users of earlier versions carry no SDK data to move, so there
         * is nothing to do.
         */
        @JvmStatic
        fun processOldUser() {
        }

        /**
         * Called when the account module's host changes. The SDK keeps no HTTP settings of its
         * own beyond the host's, so there is nothing to refresh.
         */
        @JvmStatic
        fun refreshHttpConfigs(application: Application) {
        }

        /**
         * The folder that the account module zips for log upload (LogFileArchiver).
         */
        @JvmStatic
        fun getLogDirPath(context: Context): String =
            context.filesDir.absolutePath + File.separator + "log"
    }
}
