/*
 * Month-mode temperature detail home: it hands its date range to DetailHomeBaseFragment with
 * DateMode.MONTH and builds each page as a TemperatureStatisticsDetailFragment for the "month"
 * period, so the week, month and year homes share one statistics fragment type.
 */
package com.normezo.bodymeasurements.temperature.view.fragment.detailhome

import androidx.fragment.app.Fragment
import com.normezo.bodymeasurements.detailframe.DetailHomeBaseFragment
import com.normezo.bodymeasurements.temperature.view.fragment.TemperatureStatisticsDetailFragment
import java.util.Date
import unnamed.Analytics
import unnamed.DateMode

class TemperatureMonthHomeFragment(startDate: Date, endDate: Date)
    : DetailHomeBaseFragment(startDate, endDate, DateMode.MONTH) {


    override fun createPageFragment(time: Long): Fragment {
        return TemperatureStatisticsDetailFragment.createFragment("month", time)
    }

    /**
     * Only the change back to visible is tracked, so hiding the month view records nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            Analytics.trackEvent("HEALTH_BODYTEM_MONTH_C")
        }
    }

}
