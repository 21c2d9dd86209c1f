package unnamed

import com.normezo.outdooractivitytime.dao.OutdoorDatabase
import com.normezo.outdooractivitytime.viewmodel.CompareInSameAgeViewModel
import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The outdoor-time screens' definitions: their database, the server's records, the repository and the view models. */
val outdoorModule = module {
    single { OutdoorDatabase.Companion().getInstance(androidContext()).outdoorActivityDao }
    single { OutdoorActivityApi() }
    single<OutdoorActivityTimeSource> { OutdoorActivityProvider.INSTANCE.invoke(this, it) as OutdoorActivityTimeSource }
    viewModel { OutdoorActivityViewModel(get()) }
    viewModel { CompareInSameAgeViewModel() }
}
