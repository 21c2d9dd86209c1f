/*
 * Base fragment for paged sleep statistics. A subclass supplies the calendar mode and builds one
 * page fragment for a given time. The number of pages comes from DateTimeUtil's period count up to
 * now, plus one, and the last page is the current period. selectedPage lives in the fragment
 * instance, so a rebuilt view reopens the page that was last viewed. The inner adapter keeps the
 * wrap-content pager measuring the primary page's view.
 */
package com.normezo.sleep.statistic.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.view.WrapContentHeightViewPager
import unnamed.CalendarMode
import unnamed.DateTimeUtil
import unnamed.logInfo

internal abstract class SleepStatisticsBaseFragment constructor(val userId: String) : Fragment() {

    /**
     * -1 means no page has been chosen yet, so setupViewPager opens the newest page instead.
     */
    var selectedPage: Int = -1

    protected abstract fun getTimeMode(): CalendarMode

    private var pagerAdapter: PagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sleep_detail_viewpager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        val timeMode = getTimeMode()
        // Example: a period count of 3 gives 4 pages, indices 0 to 3, and the pager opens on page
        // 3.
        val pageCount =
                DateTimeUtil.INSTANCE.getPeriodCount(userId, System.currentTimeMillis(), timeMode) + 1

        logInfo(TAG) {
            "pageCount:$pageCount"
        }

        val viewPager = view!!.findViewById<WrapContentHeightViewPager>(R.id.viewpager)

        pagerAdapter = PagerAdapter(childFragmentManager, pageCount).also {
            viewPager.adapter = it
        }

        viewPager.currentItem = if (selectedPage == -1) pageCount - 1 else selectedPage
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                selectedPage = position
            }

        })
        // The listener is added after currentItem is set, so it misses the initial page. The
        // initial page is therefore recorded here.
        selectedPage = viewPager.currentItem
    }

    protected abstract fun createPageFragment(time: Long): Fragment

    /**
     * When the fragment is shown again, instantiateItem returns the existing fragment for the
     * current position. Its onResume is called directly so the visible page can refresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isVisible) {
            pagerAdapter?.run {
                val curTFragment =
                        instantiateItem(
                            view!!.findViewById(R.id.viewpager),
                            view!!.findViewById<WrapContentHeightViewPager>(R.id.viewpager).currentItem
                        ) as Fragment
                if (curTFragment.isVisible) curTFragment.onResume()
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches the resumed state.
     */
    @SuppressLint("WrongConstant")
    inner class PagerAdapter(fm: FragmentManager, private val pageCount: Int) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // The page position is turned into a period start time for the subclass's calendar
            // mode.
            val time = DateTimeUtil.INSTANCE.getTimeByMode(userId, position, getTimeMode())
            return createPageFragment(time)
        }

        override fun getCount(): Int {
            return pageCount
        }

        /**
         * This is the position last passed to setCurrentView. Starting at -1 means the first
         * primary page is always handled.
         */
        private var currentPosition = -1

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            val pager = container as WrapContentHeightViewPager
            if (position != currentPosition) {
                val fragment = obj as Fragment
                // If the page's view does not exist yet, currentPosition is left unchanged, so a
                // later setPrimaryItem call for the same position tries again.
                if (fragment.view != null) {
                    pager.setCurrentView(fragment.view!!)
                    currentPosition = position
                }
            }
        }

    }

    companion object {
        private const val TAG = "SleepStatisticsBaseFragment"
    }
}
