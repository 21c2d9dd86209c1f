package com.normezo.health.bodymeasurements.physicalgrowth

import com.normezo.health.bodymeasurements.physicalgrowth.viewmodel.PhysicalGrowthViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.PhysicalGrowthDataSource
import unnamed.PhysicalGrowthRepository
import unnamed.PhysicalGrowthViewModelFactory
import unnamed.PhysicalGrowthWebApi

/** The growth screen's view model and the server data it reads and changes. */
val physicalGrowthModule = module {
    single<PhysicalGrowthDataSource> { PhysicalGrowthRepository(PhysicalGrowthWebApi()) }
    viewModel { PhysicalGrowthViewModelFactory.INSTANCE.invoke(this, it) as PhysicalGrowthViewModel }
}
