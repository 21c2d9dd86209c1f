/*
 * Shows sleep details one day per ViewPager page, starting at the day given by the "key" argument.
 * onCreate builds the adapter and resolves the starting position, and onCreateView then attaches
 * that adapter to the pager, so this order is needed. Selecting a page, or showing the fragment
 * again, asks DaySleepDetailViewModel to check that day's data unless it is today. Page selection
 * also reports the new index to the activity-scoped SleepHomeViewModel.
 */
package com.normezo.sleep.daysleep.daydetail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.normezo.kwatchmanager.component.R
import com.normezo.mifit.analytics.Analytics
import com.normezo.sleep.daysleep.daydetail.adapter.SportInfoViewPageAdapter
import com.normezo.sleep.daysleep.daydetail.viewmodel.DaySleepDetailViewModel
import com.normezo.sleep.sleephome.viewmodel.SleepHomeViewModel
import com.normezo.sleep.view.WrapContentHeightViewPager
import com.xiaomi.hm.health.dataprocess.SportDay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CalendarMode
import unnamed.DateTimeUtil
import unnamed.TimeUtils
import unnamed.logDebug
import unnamed.logInfo

class SleepDetailFragment : Fragment() {

    companion object {
        /**
         * Both values go into the arguments Bundle, which the framework keeps across recreation.
         * setupAdapter reads them back and treats a null as an empty string.
         */
        fun newInstance(userId: String, key: String?): SleepDetailFragment {
            val fragment = SleepDetailFragment()
            val bundle = Bundle().apply {
                putString("key", key)
                putString("user_id", userId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mSleepHomeViewModel: SleepHomeViewModel by sharedViewModel()
    private val mViewModel by viewModel<DaySleepDetailViewModel>()

    private var viewPager: WrapContentHeightViewPager? = null
    private var pageAdapter: SportInfoViewPageAdapter? = null

    /**
     * Index of the page for the day shown. loadCurrentDay turns it into a date, and initViewPager
     * opens the pager on it.
     */
    private var currentPosition: Int = 0


    private fun setupAdapter() {
        // dataKey is set before the position lookups and before the adapter is built, because the
        // adapter receives it through setUid.
        mViewModel.dataKey = arguments?.getString("user_id") ?: ""
        currentPosition = mViewModel.getDayPosition(arguments?.getString("key") ?: "")
        pageAdapter = SportInfoViewPageAdapter(childFragmentManager, mViewModel.todayPosition).apply {
            setUid(mViewModel.dataKey)
        }
    }

    private fun loadInitialDay() {
        loadCurrentDay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAdapter()
        loadInitialDay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_sleep_detail, container, false)
        initViewPager(rootView)
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, this reloads the current day's data. It also forwards
        // onResume to the chart fragment on the current page, but only if that fragment is
        // visible, because a hide and show does not resume it. instantiateItem is used here only
        // to get that page's fragment.
        if (!hidden && isVisible) {
            loadCurrentDay()
            (viewPager?.let {
                pageAdapter?.instantiateItem(it, currentPosition)
            } as DaySleepChartFragment?)?.takeIf {
                it.isVisible
            }?.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.event(activity, "DETAIL_POINTER_DRAG")
    }

    private fun loadCurrentDay() {
        try {
            // Turns the page index into a date for the current dataKey in day mode, then formats
            // it as the key string that SportDay parses.
            val key = TimeUtils.formatDate(DateTimeUtil.INSTANCE.getTimeByMode(
                    mViewModel.dataKey,
                    currentPosition,
                    CalendarMode.DAY
            ))
            "SleepDetailFragment".logDebug { "current key = $key" }
            if (!SportDay.fromString(key).isToday()) {
                mViewModel.checkDayDatas(key)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            "SleepDetailFragment".logInfo { e.message }
        }
    }

    private fun initViewPager(rootView: View) {
        viewPager = rootView.findViewById(R.id.viewpager)
        viewPager?.let {
            it.adapter = pageAdapter
            it.addOnPageChangeListener(pageChangeListener)
            it.currentItem = currentPosition
        }

    }


    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // The position is stored before loadCurrentDay runs, because loadCurrentDay reads it
            // to choose the day.
            currentPosition = position
            mSleepHomeViewModel.updateDayIndex(position)
            loadCurrentDay()
        }

    }

    private var viewCache: HashMap<*, *>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
