package com.normezo.bodymeasurements.temperature

import android.content.Context
import com.normezo.bodymeasurements.temperature.model.local.TemperatureDb
import com.normezo.bodymeasurements.temperature.viewmodel.TempAddDataViewModel
import com.normezo.bodymeasurements.temperature.viewmodel.TempHistoryDataViewModel
import com.normezo.bodymeasurements.temperature.viewmodel.detail.TempDayDetailViewModel
import com.normezo.bodymeasurements.temperature.viewmodel.detail.TempDetailViewModel
import com.normezo.bodymeasurements.temperature.viewmodel.detail.TempStatisticsDetailViewModel
import com.normezo.health.bodymeasurements.physicalgrowth.physicalGrowthModule
import com.normezo.koinstartup.KoinInitializer
import com.normezo.kwatchmanager.api.TempExternalApiImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module
import unnamed.DeleteTempRecordUseCase
import unnamed.FetchTempFromServerUseCase
import unnamed.LatestTempUseCase
import unnamed.LoadTempDayUseCase
import unnamed.LoadTempHistoryUseCase
import unnamed.SaveTemperatureUseCase
import unnamed.UserInfoRepository

/** The temperature screens' database, the host's answers (TempExternalApiImpl) and the view models their screens get through Koin. */
val temperatureModule = module {
    single { TemperatureDb.create(androidContext(), "temperature") }
    single<UserInfoRepository> { TempExternalApiImpl(get()) }
    viewModel { TempDetailViewModel(FetchTempFromServerUseCase(get()), LatestTempUseCase(get())) }
    viewModel { TempDayDetailViewModel(LoadTempDayUseCase(get())) }
    viewModel { TempStatisticsDetailViewModel(LoadTempDayUseCase(get())) }
    viewModel { TempAddDataViewModel(SaveTemperatureUseCase(get<TemperatureDb>().manualTempDao(), get<UserInfoRepository>().getAppName())) }
    viewModel { TempHistoryDataViewModel(LoadTempHistoryUseCase(get<TemperatureDb>().manualTempDao()), DeleteTempRecordUseCase(get<TemperatureDb>().manualTempDao())) }
}

/** Startup entry of the temperature and growth screens (the manifest's startup provider): adds their modules to the app's Koin. */
class TemperatureInitializer : KoinInitializer {
    override fun create(context: Context) = initAccountModule(context)

    override fun initAccountModule(context: Context) = KoinInitializer.DefaultImpls.initialize(this, context)

    override fun dependencies() = KoinInitializer.DefaultImpls.dependencies(this)

    override fun setKoinApp(koinApp: KoinApplication) {
        koinApp.koin.loadModules(listOf(temperatureModule, physicalGrowthModule))
    }
}
