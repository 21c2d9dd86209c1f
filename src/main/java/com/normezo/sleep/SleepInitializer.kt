package com.normezo.sleep

import android.content.Context
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.koinstartup.KoinInitializer
import com.normezo.sleep.daysleep.daydetail.viewmodel.DaySleepDetailViewModel
import com.normezo.sleep.daysleep.daydetail.viewmodel.DaySleepViewModel
import com.normezo.sleep.daysleep.sleepstagechart.viewmodel.SleepStageChartViewModel
import com.normezo.sleep.selectmainsource.viewmodel.SleepMainSourceViewModel
import com.normezo.sleep.sleepedit.repo.SleepEditRepo
import com.normezo.sleep.sleepedit.viewmodel.SleepEditViewModel
import com.normezo.sleep.sleephome.repo.SleepHomeRepo
import com.normezo.sleep.sleephome.viewmodel.SleepHomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module
import com.normezo.sleep.sleepstatefeel.repo.SleepStateFeelRepo
import com.normezo.sleep.sleepstatefeel.viewmodel.MonthStateFeelViewModel
import com.normezo.sleep.sleepstatefeel.viewmodel.SleepStateFeelViewModel
import com.normezo.sleep.sleepstatefeel.viewmodel.WeekSleepStateFeelViewModel
import com.normezo.sleep.statistic.repo.SleepAnalysisRepo
import com.normezo.sleep.statistic.repo.SleepStatisticRepo
import com.normezo.sleep.statistic.sleepanalysis.viewmodel.SleepAnalysisViewModel
import com.normezo.sleep.statistic.viewmodel.SleepStatisticsViewModel
import unnamed.HealthDataWebApi
import unnamed.RemoteApi
import unnamed.SleepTagRepository
import unnamed.AppContextHolder
import unnamed.ChartRepository
import unnamed.SleepStateFeelDataSource
import unnamed.SleepStateFeelRepository
import unnamed.DayHeartRateSource
import unnamed.SleepDataRepository
import unnamed.SleepDayDataSource
import unnamed.SleepDisplayProvider
import unnamed.BreathQualityDataSource
import unnamed.BreathQualityRepoImpl
import unnamed.DaySleepRepo
import unnamed.DataSourceHolder
import unnamed.NapSleepDayViewModelCreator
import com.normezo.sleep.napsleep.viewmodel.NapSleepDayViewModel
import unnamed.OdiRepository
import com.normezo.sleep.viewmodel.breathquality.BreathQualityDayOdViewModel
import com.normezo.sleep.viewmodel.breathquality.BreathQualityDayScoreViewModel
import com.normezo.sleep.viewmodel.breathquality.BreathQualityWMScoreViewModel
import com.normezo.sleep.viewmodel.breathquality.BreathQualityYearScoreViewModel

/** The view models of the sleep pages, which their screens get through Koin, and the day data that the pages check. */
val sleepViewModels = module {
    single { AppContextHolder.DataRepository { userId, date -> ActivityDataDc.checkBandDetail(userId ?: "", date) } }
    viewModel { SleepHomeViewModel(SleepHomeRepo()) }
    viewModel { DaySleepDetailViewModel() }
    // Breath quality from the blood-oxygen database, for the day's quotient and the breath-quality pages.
    single<OdiRepository> { BreathQualityRepoImpl(BreathQualityDataSource(), SleepDayDataSource()) }
    viewModel { DaySleepViewModel(DaySleepRepo(SleepDayDataSource(), get())) }
    viewModel { BreathQualityDayScoreViewModel(get()) }
    viewModel { BreathQualityDayOdViewModel(get()) }
    viewModel { BreathQualityWMScoreViewModel(get()) }
    viewModel { BreathQualityYearScoreViewModel(get()) }
    viewModel { SleepMainSourceViewModel() }
    // The day's naps, read from the day's stored sleep.
    factory { DataSourceHolder(SleepDayDataSource()) }
    viewModel { NapSleepDayViewModelCreator.INSTANCE.invoke(this, it) as NapSleepDayViewModel }
    viewModel { SleepEditViewModel(SleepEditRepo()) }
    single<RemoteApi> { HealthDataWebApi() }
    viewModel { SleepStageChartViewModel(get(), SleepTagRepository(get())) }
    single<SleepStateFeelRepository> { SleepStateFeelRepo(SleepStateFeelDataSource()) }
    // The stage chart's night, from the day's stored sleep, and its heart rate from the band's minute rates.
    single<SleepDataRepository> {
        SleepDisplayProvider(SleepDayDataSource(), DayHeartRateSource { userId, date ->
            ActivityDataDc.getBandDataByRange(userId, date, date).firstOrNull()?.data_hr
        })
    }
    viewModel { SleepStateFeelViewModel(get()) }
    viewModel { WeekSleepStateFeelViewModel(get()) }
    viewModel { MonthStateFeelViewModel(get()) }
    viewModel { SleepStatisticsViewModel(SleepStatisticRepo(get()), ChartRepository(get())) }
    viewModel { SleepAnalysisViewModel(SleepAnalysisRepo(get())) }
}

/** Startup entry of the sleep pages (the manifest's startup provider): adds their view models to the app's Koin. */
class SleepInitializer : KoinInitializer {
    override fun create(context: Context) = initAccountModule(context)

    override fun initAccountModule(context: Context) = KoinInitializer.DefaultImpls.initialize(this, context)

    override fun dependencies() = KoinInitializer.DefaultImpls.dependencies(this)

    override fun setKoinApp(koinApp: KoinApplication) {
        koinApp.koin.loadModules(listOf(sleepViewModels))
    }
}
