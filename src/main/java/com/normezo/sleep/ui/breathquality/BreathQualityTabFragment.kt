package com.normezo.sleep.ui.breathquality

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.normezo.hmchartui.ui.CommonTabFragment
import com.normezo.kwatchmanager.component.R
import unnamed.AppContextHolder

/**
 * One period tab of BreathQualityActivity (period 16 day, 17 week, 18 month, 19 year): pages from
 * the child's registration to now. A day page shows the day's ODI score over its OD events; the
 * week, month and year pages have no screen of their own in the app and stay empty.
 */
class BreathQualityTabFragment : CommonTabFragment() {
    companion object {
        fun newInstance(userId: String, position: Int): BreathQualityTabFragment {
            return BreathQualityTabFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    putInt("time_type", position)
                }
            }
        }
    }

    private val userId: String get() = arguments?.getString("user_id") ?: ""

    override fun getDateType(): Int = arguments?.getInt("time_type", 16) ?: 16

    /** The child's registration time (stored in seconds), else now. */
    override fun getBaseTime(): Long {
        val seconds = AppContextHolder.getSleepInfoProvider()?.getChildInfo(userId)?.createTime
        return if (seconds != null && seconds > 0) seconds * 1000 else System.currentTimeMillis()
    }

    override fun createPageFragment(time: Long, position: Int): Fragment {
        return if (getDateType() == 16) DayPage.newInstance(userId, time) else Fragment()
    }

    /** The day's score card above its OD event chart. */
    class DayPage : Fragment(R.layout.fragment_breath_quality_day) {
        companion object {
            fun newInstance(userId: String, time: Long) = DayPage().apply {
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    putLong("time", time)
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            if (savedInstanceState != null) return
            val userId = arguments?.getString("user_id") ?: ""
            val time = arguments?.getLong("time") ?: System.currentTimeMillis()
            childFragmentManager.beginTransaction()
                .add(R.id.score_container, BreathQualityDayScoreChartFragment.Companion.newInstance(userId, time))
                .add(R.id.od_container, BreathQualityDayOdChartFragment.Companion.newInstance(userId, time))
                .commit()
        }
    }
}
