/*
 * Hosts four sleep pages (day detail, week, month and year statistics) as child fragments stacked
 * in one container, showing only the selected page and hiding the others. The page index 0–3 is
 * kept in `type` and in the shared view model's selectedIndex, and the SparseArray `fragments`
 * maps each index to its fragment for both showing and hiding. onViewCreated must build the pages
 * before a tab is chosen, because selectPage looks up fragments that have to exist already. A true
 * value from syncVisible swaps the statistics pages for new instances that keep their selected
 * page, and onResume rebuilds all pages once the day has rolled over.
 */
package com.normezo.sleep.sleephome.ui

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.normezo.kwatchmanager.component.R
import com.normezo.mifit.analytics.Analytics
import com.normezo.mifit.analytics.builder.CountEventBuilder
import com.normezo.sleep.daysleep.daydetail.ui.SleepDetailFragment
import com.normezo.sleep.sleephome.promotion.SleepPromotionManager
import com.normezo.sleep.sleephome.viewmodel.SleepHomeViewModel
import com.normezo.sleep.statistic.ui.SleepMonthStatisticsFragment
import com.normezo.sleep.statistic.ui.SleepWeekStatisticsFragment
import com.normezo.sleep.statistic.ui.SleepYearStatisticsFragment
import com.xiaomi.hm.health.dataprocess.SportDay
import kotlinx.android.synthetic.main.fragment_sleep_home.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.AppContextHolder
import unnamed.CalendarMode
import unnamed.Logger2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.SyncSource
import unnamed.setVisibleOrGone

class SleepHomeFragment : Fragment() {


    /**
     * Resolved through Koin from the host activity's scope, so fragments of the same activity that
     * also use sharedViewModel share this instance.
     */
    private val sleepHomeViewModel: SleepHomeViewModel by sharedViewModel()
    /**
     * Assigned only by setupFragments; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSleepDayFragment: SleepDetailFragment
    private lateinit var mSleepWeekFragment: SleepWeekStatisticsFragment
    private lateinit var mSleepMonthFragment: SleepMonthStatisticsFragment
    private lateinit var mSleepYearFragment: SleepYearStatisticsFragment

    /**
     * Index of the visible page: 0 day, 1 week, 2 month, 3 year; it is the key into `fragments`
     * and chooses the route in openDetail.
     */
    private var type = 0
    private var userId = ""

    /**
     * Keys 0 to 3 match the values of `type`; hideOtherFragments walks these keys.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()
    /**
     * The day the pages were built for, compared with the current day in checkDateChanged.
     */
    private var today = SportDay.getToday()
    private var tag = "SleepHomeFragment"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the day page receives activity results.
        mSleepDayFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * "key" is later passed to SleepDetailFragment, and "user_id" is read in onViewCreated; a
         * null userId becomes an empty string there.
         */
        fun newInstance(userId: String?, key: String): SleepHomeFragment {
            return SleepHomeFragment().apply {
                val bundle = Bundle()
                bundle.putString("key", key)
                bundle.putString("user_id", userId)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sleep_home, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Catches a fragment that stays open past midnight, so its pages are rebuilt for the new
        // day.
        checkDateChanged()
    }

    // Rebuilds all pages when the day has changed; returns true if the stored day is still not today.
    private fun checkDateChanged(): Boolean {
        if (!today.isToday()) {
            today = SportDay.getToday()
            setupFragments()
        }
        // Right after a rebuild, today has just been reset, so this returns true only if the day
        // is still not today.
        return !today.isToday()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupTabListener, since setupFragments passes userId to every page.
        userId = arguments?.getString("user_id") ?: ""
        setupTabListener()
        bindPromotionList()
        observeRefresh()
        // Runs after setupTabListener, whose setupFragments has already filled `fragments` for
        // selectPage.
        selectTabFromIntent()
        if (AppContextHolder.getSleepDataSource() != null) {
            // Asks the app-wide sleep data source to load child sleep data for this user; nothing
            // is requested when no source is set.
            AppContextHolder.getSleepDataSource()?.getChildSleepData(userId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupFragments() {
        container.removeAllViews()
        val trans = childFragmentManager.beginTransaction()
        // Old pages are removed in the same transaction, so a rebuild doesn't stack a second set
        // in the container.
        if (fragments.size() != 0) {
            for (i in 0 until fragments.size()) {
                trans.remove(fragments.valueAt(i))
            }
            fragments.clear()
        }
        mSleepDayFragment = SleepDetailFragment.newInstance(userId, arguments?.getString("key"))
        mSleepWeekFragment = SleepWeekStatisticsFragment(userId)
        mSleepMonthFragment = SleepMonthStatisticsFragment(userId)
        mSleepYearFragment = SleepYearStatisticsFragment(userId)
        fragments.put(0, mSleepDayFragment)
        fragments.put(1, mSleepWeekFragment)
        fragments.put(2, mSleepMonthFragment)
        fragments.put(3, mSleepYearFragment)
        // Shows the page for the current `type` and hides the rest; commitNowAllowingStateLoss
        // runs the transaction at once, so the pages exist before selectPage runs, even after
        // state was saved.
        trans
            .add(R.id.container, mSleepDayFragment)
            .add(R.id.container, mSleepWeekFragment)
            .add(R.id.container, mSleepMonthFragment)
            .add(R.id.container, mSleepYearFragment)
            .show(fragments.get(type))
            .hideOtherFragments(type)
            .commitNowAllowingStateLoss()
    }

    private fun selectTabFromIntent( ) {
        // This local `type` shadows the field; a missing or null extra falls back to DAY.
        val type: CalendarMode =
            activity?.intent?.getSerializableExtra("sleep_key_1") as CalendarMode?
                ?: CalendarMode.DAY

        Logger2.log(tag) { "跳转：：type   $type" }

        when (type) {
            CalendarMode.DAY -> {
                selectPage(0)
                tab_day.isChecked = true
            }
            CalendarMode.WEEK -> {
                selectPage(1)
                tab_week.isChecked = true
            }
            CalendarMode.MONTH -> {
                selectPage(2)
                tab_month.isChecked = true
            }
            CalendarMode.YEAR -> {
                selectPage(3)
                tab_year.isChecked = true
            }
            else -> {
            }
        }
    }


    private fun setupTabListener() {
        setupFragments()
        // Maps the checked button id to a page index; any other id is ignored.
        tab_group.setOnCheckedChangeListener { _, checkedId ->
            when {
                checkedId == R.id.tab_day -> selectPage(0)
                checkedId == R.id.tab_week -> selectPage(1)
                checkedId == R.id.tab_month -> selectPage(2)
                checkedId == R.id.tab_year -> selectPage(3)
            }
        }
    }


    // Replaces the statistics pages with fresh instances that keep their selected page.
    private fun rebuildStatisticsFragments() {
        // If the day rolled over, checkDateChanged has already rebuilt every page, and nothing is
        // replaced when it reports true.
        if (checkDateChanged()) return
        // Rebuilds only when the month and week pages have views; the year page's view is not
        // checked.
        if (mSleepMonthFragment.view != null && mSleepWeekFragment.view != null) {
            // Selected pages are read before removal and copied into the new instances, so the
            // user's position survives the refresh.
            val monthPage = mSleepMonthFragment.selectedPage
            val weekPage = mSleepWeekFragment.selectedPage
            val yearPage = mSleepYearFragment.selectedPage
            val trans = childFragmentManager.beginTransaction()
            trans.remove(mSleepMonthFragment)
            trans.remove(mSleepWeekFragment)
            trans.remove(mSleepYearFragment)
            mSleepWeekFragment = SleepWeekStatisticsFragment(userId).apply {
                selectedPage = weekPage
            }
            mSleepMonthFragment = SleepMonthStatisticsFragment(userId).apply {
                selectedPage = monthPage
            }
            mSleepYearFragment = SleepYearStatisticsFragment(userId).apply {
                selectedPage = yearPage
            }
            // Only keys 1 to 3 are replaced; the day page at key 0 stays as it is.
            fragments.put(1, mSleepWeekFragment)
            fragments.put(2, mSleepMonthFragment)
            fragments.put(3, mSleepYearFragment)
            // The add order differs from setupFragments, but which page is visible depends only on
            // `type`.
            trans
                .add(R.id.container, mSleepMonthFragment)
                .add(R.id.container, mSleepWeekFragment)
                .add(R.id.container, mSleepYearFragment)
                .show(fragments.get(type))
                .hideOtherFragments(type)
                .commitNowAllowingStateLoss()
        }
    }

    private fun observeRefresh() {
        sleepHomeViewModel.syncVisible.observe(viewLifecycleOwner, Observer {
            // Only a true value triggers a rebuild; the observer is bound to the view lifecycle,
            // so it stops when the view is destroyed.
            if (it) activity?.runOnUiThread { rebuildStatisticsFragments() }
        })
    }

    private fun bindPromotionList() {
        //广告位
        promotionManager.recyclerView.let {
            // First access creates promotionManager lazily, which needs an attached activity
            // because of requireActivity.
            sleep_ad_container.addView(it)
        }

        promotionManager.dataList.observe(viewLifecycleOwner, Observer {
                // The ad container is shown only while the list has items and is gone otherwise.
                sleep_ad_container.setVisibleOrGone(it.isNotEmpty())
            })
    }

    fun openDetail(ts: SyncSource?) {
        // Week, month and year pages are routed with their type and `ts`; the day page ignores
        // `ts`, opens the detail with the view model's sleepInfo and logs a view event.
        if (type != 0) {
            AppContextHolder.getSleepRouter()
                .openDetailForType(requireActivity(), type, ts)
        } else {
            AppContextHolder.getSleepRouter().openDetail(activity, sleepHomeViewModel.sleepInfo)
            Analytics.event(context, "Sleep_ViewNum", "Detail")
        }
    }




    private fun selectPage(index: Int) {
        // Stored in the shared view model before the page switch; index 0 to 3 also sets `type`
        // and records a count event.
        sleepHomeViewModel.selectedIndex = index
        when (index) {
            0 -> {
                type = 0
                Analytics.recordEvent(
                    CountEventBuilder("DETAIL_SLEEP_V_DAY").setIdentified(true).setAnonymous(true)
                )
            }
            1 -> {
                type = 1
                Analytics.recordEvent(
                    CountEventBuilder("DETAIL_SLEEP_V_WEEK").setIdentified(true).setAnonymous(true)
                )
            }
            2 -> {
                type = 2
                Analytics.recordEvent(
                    CountEventBuilder("DETAIL_SLEEP_V_MONTH").setIdentified(true).setAnonymous(true)
                )
            }
            3 -> {
                type = 3
                Analytics.recordEvent(
                    CountEventBuilder("DETAIL_SLEEP_V_YEAR").setIdentified(true).setAnonymous(true)
                )
            }
        }
        Logger2.log(tag) { "selectIndex：：type  $type " }
        // Unlike setupFragments, this uses commit, so the switch runs asynchronously.
        childFragmentManager.beginTransaction()
            .hideOtherFragments(index)
            .show(fragments.get(index))
            .commit()

    }

    /**
     * Hides every stored fragment whose key differs from index and returns the same transaction,
     * so it can be chained between show and commit.
     */
    private fun FragmentTransaction.hideOtherFragments(
        index: Int
    ): FragmentTransaction {
        for (i in 0 until fragments.size()) {
            val idx = fragments.keyAt(i)
            val fragment = fragments.valueAt(i)
            if (idx != index) {
                hide(fragment)
            }
        }
        return this
    }

    /**
     * Images are centre-cropped, then given corners of 6dp converted to pixels, for example 18px
     * at a density of 3.0. A click opens the promotion through the router with tp set to
     * "selected" and id set to null.
     */
    private val promotionManager by lazy {
        SleepPromotionManager(
            activity = requireActivity(),
            imageLoader = { imageView, url ->
                Glide.with(imageView)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.sleep_promotion_image_placeholder)
                            .transforms(
                                CenterCrop(),
                                RoundedCorners(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        6f,
                                        imageView.resources.displayMetrics
                                    ).toInt()
                                )
                            )
                    ).into(imageView)
            },
            promotionItems = sleepHomeViewModel.summaries,
            itemClickHandler = { v, _, item ->
                val params = mapOf(
                    "tp" to "selected",
                    "id" to null
                )
                AppContextHolder.getSleepRouter().openPromotion(v.context, item, params)
            })

    }


}
