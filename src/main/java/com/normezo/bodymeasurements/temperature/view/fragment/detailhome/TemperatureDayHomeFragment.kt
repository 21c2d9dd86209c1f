/*
 * Day-mode temperature detail home: it passes its start and end dates to DetailHomeBaseFragment
 * with DateMode.DAY and supplies a TemperatureDayDetailFragment for each page time it is asked
 * for.
 */
package com.normezo.bodymeasurements.temperature.view.fragment.detailhome

import androidx.fragment.app.Fragment
import com.normezo.bodymeasurements.detailframe.DetailHomeBaseFragment
import com.normezo.bodymeasurements.temperature.view.fragment.TemperatureDayDetailFragment
import java.util.Date
import unnamed.Analytics
import unnamed.DateMode

class TemperatureDayHomeFragment(startDate: Date, endDate: Date)
    :DetailHomeBaseFragment(startDate, endDate, DateMode.DAY) {
    override fun createPageFragment(time: Long): Fragment {
        return TemperatureDayDetailFragment.newInstance(time)
    }

    /**
     * The day analytics event is logged each time this fragment switches from hidden back to
     * shown, never when it is being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            Analytics.trackEvent("HEALTH_BODYTEM_DAY_C")
        }
    }
}
