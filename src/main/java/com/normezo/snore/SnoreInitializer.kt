package com.normezo.snore

import android.content.Context
import com.normezo.koinstartup.KoinInitializer
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.viewmodel.SnoreListViewModel
import com.normezo.snore.ui.viewmodel.SnoreMonitorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module
import unnamed.NotificationIconProvider
import unnamed.SnoreRepository

/** The view models of the snore pages, which their screens get through Koin, and the app's notification icon for the recording. */
val snoreViewModels = module {
    single { NotificationIconProvider { R.mipmap.ic_launcher } }
    viewModel { SnoreMonitorViewModel(SnoreRepository()) }
    viewModel { SnoreListViewModel() }
}

/** Startup entry of the snore pages (the manifest's startup provider): adds their view models to the app's Koin. */
class SnoreInitializer : KoinInitializer {
    override fun create(context: Context) = initAccountModule(context)

    override fun initAccountModule(context: Context) = KoinInitializer.DefaultImpls.initialize(this, context)

    override fun dependencies() = KoinInitializer.DefaultImpls.dependencies(this)

    override fun setKoinApp(koinApp: KoinApplication) {
        koinApp.koin.loadModules(listOf(snoreViewModels))
    }
}
