/*
 * Base fragment for one date mode that pages through the range from startDate to endDate in a
 * ViewPager2, one page per period as DatePageCalculator counts it. Once the view exists, the pager
 * gets its page count and opens on the last page. Each page's fragment comes from the subclass,
 * built from the time DatePageCalculator gives for that position. While attached, the fragment
 * listens on EventBus for DateEvent and moves currentPage to the event's date. It scrolls to that
 * page at once if visible, or else when it is next shown.
 */
package com.normezo.bodymeasurements.detailframe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.normezo.kwatchmanager.component.R
import de.greenrobot.event.EventBus
import java.util.Date
import java.util.HashMap
import unnamed.DateEvent
import unnamed.DateEventAction
import unnamed.DateMode
import unnamed.DatePageCalculator
import unnamed.DebugLogger
import unnamed.ToastUtils

abstract class DetailHomeBaseFragment(
    private val startDate: Date,
    private val endDate: Date,
    private val dateMode: DateMode
) : Fragment() {

    private val tag = javaClass.simpleName
    /**
     * Page the pager should show; it outlives hide and show, so an event that arrives while hidden
     * takes effect once shown.
     */
    private var currentPage = 0

    /**
     * Inner so createFragment can read the outer fragment's startDate and dateMode.
     */
    inner class PagerAdapter(
        fragment: Fragment,
        val pageCount: Int
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return pageCount
        }

        override fun createFragment(position: Int): Fragment {
            val pageTime =
                DatePageCalculator.pageToTime(startDate, position, dateMode)
            return createPageFragment(pageTime)
        }
    }

    abstract fun createPageFragment(pageTime: Long): Fragment

    fun initPager() {
        val pageCount = computePageCount()
        DebugLogger.log(tag) { "pageCount:$pageCount" }
        // Opens on the last page, the one holding endDate: if dateToPage gives 6 for endDate,
        // pageCount is 7 and currentPage is 6.
        currentPage = pageCount - 1

        val viewPager = findCachedView<ViewPager2>(R.id.viewpager)!!
        viewPager.adapter = PagerAdapter(this, pageCount)
        scrollToCurrentPage()
    }

    fun scrollToCurrentPage() {
        val viewPager = findCachedView<ViewPager2>(R.id.viewpager)!!
        // false jumps without the smooth-scroll animation.
        viewPager.setCurrentItem(currentPage, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDetach, so events arrive only while attached.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bm_detail_layout_home_fragment, container, false)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * greenrobot EventBus delivers events to methods with this name on the main thread.
     */
    fun onEventMainThread(event: DateEvent) {
        val date = Date(event.time())
        val targetPage =
            DatePageCalculator.dateToPage(
                startDate,
                date,
                dateMode
            )
        currentPage = targetPage

        DebugLogger.log(tag) { "onEventMainThread event:$event,targetPage:$targetPage" }

        // Several mode fragments receive the same event, so limiting the toast to DAY mode shows
        // it once.
        if (dateMode == DateMode.DAY && event.action() == DateEventAction.ADD) {
            context?.apply {
                ToastUtils.show(this, getString(R.string.bm_common_save_success))
            }
        }
        // Hidden fragments only record the page; onHiddenChanged scrolls when they are shown
        // again.
        if (isVisible) {
            scrollToCurrentPage()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        DebugLogger.log(tag) { "hidden:$hidden" }
        if (!hidden) {
            scrollToCurrentPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPager()
    }

    fun computePageCount(): Int {
        // The +1 turns the zero-based index of endDate into a count, so equal start and end dates
        // give one page.
        return DatePageCalculator.dateToPage(startDate, endDate, dateMode) + 1
    }

    private var viewCache: HashMap<Int, View?>? = null

    open fun <T : View> findCachedView(resId: Int): T? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![resId]
        if (view == null) {
            // Before the view exists, this returns null without caching anything.
            view = (getView() ?: return null).findViewById<T>(resId)
            viewCache!![resId] = view
        }
        return view as T?
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; without clearing, a recreated view would
        // be served the old ones.
        clearViewCache()
    }
}
