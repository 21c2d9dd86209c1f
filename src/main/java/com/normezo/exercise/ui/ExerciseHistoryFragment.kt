/*
 * Shows a child's exercise history for a time range: a summary of totals and a date-grouped list
 * that pages backward on pull-up and starts over on pull-to-refresh. The filter type, time range
 * and child id come from the arguments built by newInstance, or from saved state, and
 * onSaveInstanceState keeps them across recreation. onViewCreated wires the list, the LiveData
 * observers and the refresh layout, then asks the view model for the stats and the first page.
 * Each page's cursor and records are kept in fields here. Once child info arrives, all records
 * gathered so far are sorted, grouped under date headers and handed to the adapter, and the
 * refresh and load-more indicators are closed.
 */
package com.normezo.exercise.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.normezo.exercise.ui.adapter.ExerciseHistoryAdapter
import com.normezo.exercise.viewmodel.ExerciseHistoryViewModel
import com.normezo.kwatchmanager.component.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper
import kotlinx.android.synthetic.main.fragment_exercise_item.view.*
import unnamed.AppUtils
import unnamed.ChildInfo
import unnamed.ChildTimeRange
import unnamed.ExerciseStatHistory
import unnamed.ExerciseHistoryClickListener
import unnamed.ExerciseTimeFilterType
import com.normezo.exercise.entity.ExerciseHistoryItem
import unnamed.TimestampHolder
import com.scwang.smartrefresh.layout.FinishRefreshRunnable
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.api.RefreshContent
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.DimensionStatus
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import java.util.Collections
import java.util.Date

class ExerciseHistoryFragment : Fragment(R.layout.fragment_exercise_item) {

    /**
     * Load-more is switched on in setupRefreshLayout only when this is ALL; other filters show
     * only the first page.
     */
    private var filterType: ExerciseTimeFilterType = ExerciseTimeFilterType.ALL
    /**
     * A start of 0 leaves the date-range label empty in updateTimeRange.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private var childId: String = ""


    private lateinit var listAdapter: ExerciseHistoryAdapter
    private val viewModel: ExerciseHistoryViewModel by viewModels()
    /**
     * Holds every page loaded since the last refresh; onRefresh clears it and each new page is
     * appended, so the adapter always gets the whole list.
     */
    private val records = mutableListOf<ExerciseHistoryItem>()
    /**
     * Paging position from the latest list response; -1, the start value, makes onLoadmore stop
     * without a request.
     */
    private var cursor = -1L


    companion object {
        private const val ARG_FILTER_TYPE = "ARG_FILTER_TYPE"
        private const val ARG_START_TIME = "ARG_START_TIME"
        private const val ARG_END_TIME = "ARG_END_TIME"
        private const val ARG_CHILD_ID = "ARG_CHILD_ID"

        // 工厂方法
        fun newInstance(
            filterType: ExerciseTimeFilterType,
            startTime: Long?,
            endTime: Long?,
            childId: String
        ): ExerciseHistoryFragment {
            return ExerciseHistoryFragment().apply {
                // bundleOf stores the nullable times as given, and Bundle.getLong returns 0 for a
                // null entry, so a null start or end is read back in onCreate as 0.
                arguments = bundleOf(
                    ARG_FILTER_TYPE to filterType,
                    ARG_START_TIME to startTime,
                    ARG_END_TIME to endTime,
                    ARG_CHILD_ID to childId
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从savedInstanceState或arguments中恢复参数
        if (savedInstanceState != null) {
            filterType = savedInstanceState.getSerializable(ARG_FILTER_TYPE) as ExerciseTimeFilterType
            startTime = savedInstanceState.getLong(ARG_START_TIME)
            endTime = savedInstanceState.getLong(ARG_END_TIME)
            childId = savedInstanceState.getString(ARG_CHILD_ID).toString()
        } else {
            arguments?.apply {
                filterType = getSerializable(ARG_FILTER_TYPE) as ExerciseTimeFilterType
                startTime = getLong(ARG_START_TIME)
                endTime = getLong(ARG_END_TIME)
                childId = getString(ARG_CHILD_ID).toString()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys as the arguments, so onCreate reads either source with identical
        // code.
        outState.putSerializable(ARG_FILTER_TYPE, filterType)
        outState.putLong(ARG_START_TIME, startTime)
        outState.putLong(ARG_END_TIME, endTime)
        outState.putString(ARG_CHILD_ID, childId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        updateTimeRange(view)
        setupRecyclerView()
        observeViewModel()
        setupRefreshLayout()

        // The first request uses the full range from the arguments; later pages replace only the
        // end with the cursor.
        viewModel.setTimeFilter(ChildTimeRange(startTime, endTime, childId))
        viewModel.loadExerciseStat()
        viewModel.loadExerciseList()

    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(activity)
        requireView().recycler_view.layoutManager = linearLayoutManager
        listAdapter = ExerciseHistoryAdapter()
        // Binds the adapter to the RecyclerView before the observers exist, so applyRecords always
        // has an adapter to fill.
        listAdapter.bindToRecyclerView(requireView().recycler_view)
        listAdapter.setOnItemClickListener(ExerciseHistoryClickListener(this))
    }

    private fun observeViewModel() {
        viewModel.getListLiveData().observe(this.viewLifecycleOwner) {
            it?.let {
                cursor = it.cursor
                // Appends rather than replaces, so consecutive pages build one growing list.
                records.addAll(it.records!!)
                viewModel.loadChildInfo(childId)
                // Every page triggers a new child-info request; dropping the old observer first
                // keeps one observer, so each child-info value calls applyRecords once.
                viewModel.getChildInfoLiveData().removeObservers(this.viewLifecycleOwner)
                viewModel.getChildInfoLiveData().observe(this.viewLifecycleOwner) { info ->
                    applyRecords(records, info)
                }
            }
        }

        viewModel.getStatLiveData().observe(this.viewLifecycleOwner) {
            it?.let {
                showSummary(it)
            }
        }
    }

    private fun setupRefreshLayout() {
        requireView().refresh_layout.apply {
            mEnableRefresh = true
            mManualLoadmore = true
            // With any other filter the pull-up gesture does nothing.
            mEnableLoadmore = filterType == ExerciseTimeFilterType.ALL
            z = true
            val refreshContent: RefreshContent? = mRefreshContent
            if (refreshContent != null) {
                (refreshContent as RefreshContentWrapper).mBoundaryAdapter.mEnableLoadmoreWhenContentNotFull = true
            }
        }.apply {
            w = true
        }.apply {
            // These are static fields of ClassicsFooter, so the labels apply to every footer
            // created after this point, including the one below.
            ClassicsFooter.REFRESH_FOOTER_PULLUP = getString(R.string.exercise_label_pull_to_load)
            ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.exercise_label_release_to_load)
            ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.exercise_loading)
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.exercise_label_refreshing)
            ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.exercise_load_success)
            ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.exercise_load_fail)
            getString(R.string.exercise_label_all_data_loaded)
            val labelPullToLoad = ClassicsFooter.REFRESH_FOOTER_PULLUP
            val footerView = ClassicsFooter(this@ExerciseHistoryFragment.context)
            // Translate style makes the footer slide up with the content instead of staying fixed
            // behind it.
            footerView.mSpinnerStyle = SpinnerStyle.Translate
            // 替换底部加载视图
            val refreshFooter: RefreshFooter? = mRefreshFooter
            // Removes the current footer's view before the new one takes its place, so only one
            // footer stays in the layout.
            if (refreshFooter != null) {
                removeView(refreshFooter.view)
            }
            mRefreshFooter = footerView
            var footerHeight = mFooterHeightStatus
            // If mFooterHeightStatus is notified, step back one constant; if that one also is, fall
            // back to DefaultUnNotify.
            if (footerHeight.notified) {
                footerHeight = DimensionStatus.values()[footerHeight.ordinal - 1]
                if (footerHeight.notified) {
                    footerHeight = DimensionStatus.DefaultUnNotify
                }
            }
            mFooterHeightStatus = footerHeight
            // With mManualLoadmore set to true above, this keeps mEnableLoadmore unchanged.
            mEnableLoadmore = !mManualLoadmore || mEnableLoadmore
            if (mRefreshFooter.spinnerStyle == SpinnerStyle.FixedBehind) {
                addView(mRefreshFooter.view, 0, SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            } else {
                // Appends the footer as the last child; -1 and -2 are MATCH_PARENT width and
                // WRAP_CONTENT height.
                addView(mRefreshFooter.view, -1, -2)
            }
            // One object serves as both the load-more and the refresh listener, so it is assigned
            // to both mLoadmoreListener and mRefreshListener.
            val listener = object : OnLoadmoreListener, OnRefreshListener {
                override fun onLoadmore(refreshLayout: RefreshLayout) {
                    // The next page is requested with the cursor, in seconds, turned into
                    // milliseconds as the new end: a cursor of 1500 becomes an end of 1500000.
                    if (cursor != -1L) {
                        viewModel.setTimeFilter(
                            ChildTimeRange(
                                startTime,
                                cursor * 1000, childId
                            )
                        )
                        viewModel.loadExerciseList()
                    } else {
                        // With no cursor there is nothing older to load, so the spinner is closed
                        // at once.
                        requireView().refresh_layout.finishLoadmore()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Cleared before reloading, so the new first page is not appended to the old
                    // pages.
                    records.clear()
                    viewModel.setTimeFilter(ChildTimeRange(startTime, endTime, childId))
                    viewModel.loadExerciseList()
                    viewModel.loadExerciseStat()

                }
            }
            mLoadmoreListener = listener
            mRefreshListener = listener
            // With mManualLoadmore true, this again leaves the earlier ALL-filter decision as it
            // was.
            mEnableLoadmore = if (!mEnableLoadmore && mManualLoadmore) false else true
        }
    }


    private fun updateTimeRange(view: View) {
        val tvCalenderTime = requireView().tv_calender_time
        if (startTime == 0L) {
            tvCalenderTime.text = ""
        } else {
            tvCalenderTime.text = AppUtils.formatLocalizedDate(activity, startTime) + "-" +
                    AppUtils.formatLocalizedDate(activity, endTime)
        }
    }


    private fun showSummary(stat: ExerciseStatHistory) {
        requireView().tv_all_times_value.text = stat.times.toString()
        // Total run time divided by 60 and rounded: 150 gives 2.5, which rounds to 3.
        requireView().tv_all_time_min.text = Math.round(stat.runTime / 60.0)
            .toInt().toString()
        requireView().tv_all_kal_value.text = stat.calorie.toInt().toString()
        // Distance divided by 1000 with two decimals: 1234 shows as 1.23, with the decimal mark of
        // the default locale.
        requireView().tv_all_distance_value.text =
            String.format("%.2f", stat.distance / 1000.0)
        requireView().tv_all_rope_skipping_value.text =
            stat.ropeSkippingCount.toString()
        requireView().tv_all_abdominal_value.text = stat.abdominal.toString()
    }

    private fun applyRecords(records: MutableList<ExerciseHistoryItem>, childInfo: ChildInfo) {
        //这里延时1秒关闭刷新加载
        val smartRefreshLayout: SmartRefreshLayout = requireView().refresh_layout
        // The refresh indicator stays up for at least one second from mLastRefreshingTime: if
        // 300 ms have passed, the close is posted after 700 ms; after a second or more, with no
        // delay.
        val delayTime: Int = Math.max(
            0, 1000 - (System.currentTimeMillis() - smartRefreshLayout.mLastRefreshingTime)
                .toInt()
        )
        smartRefreshLayout.postDelayed(FinishRefreshRunnable(smartRefreshLayout, true), delayTime.toLong())
        // Closes any load-more spinner at once, whereas the refresh spinner waits for the delay
        // above.
        requireView().refresh_layout.finishLoadmore()

        //加载数据
        if (records.isNotEmpty()) {
            requireView().recycler_view.visibility = View.VISIBLE
            requireView().recycler_no_data.visibility = View.GONE
            // The child info is passed to the adapter before the new data, so the rebuilt rows
            // have it.
            listAdapter.setItemListener(childInfo)
            val items = groupByDate(records)
            // Replaces the adapter's whole data with every accumulated record, headers included,
            // rather than adding only the new page.
            listAdapter.setNewData(items)
        } else {
            requireView().recycler_view.visibility = View.GONE
            requireView().recycler_no_data.visibility = View.VISIBLE
        }

    }

    /**
     * Requires a non-empty list, as it reads the first element; applyRecords calls it only after
     * checking this. The list is sorted in place, so the shared records field also ends up newest
     * first.
     */
    private fun groupByDate(tmpRecords: MutableList<ExerciseHistoryItem>): java.util.ArrayList<Any> {
        // 先按时间戳从大到小排序
        Collections.sort(
            tmpRecords
        ) { o1: ExerciseHistoryItem, o2: ExerciseHistoryItem ->
            (o2.startTime - o1.startTime).toInt()
        }

        // 按日期分组，添加日期标题
        val newItems: MutableList<Any?> = ArrayList()
        // Record times are in seconds and are multiplied by 1000 for Date; the header for the
        // first, newest day is added here.
        var lastDate = AppUtils.formatDateWithPattern(
            "yyyy-MM-dd",
            Date(tmpRecords[0].startTime * 1000)
        )
        newItems.add(TimestampHolder(tmpRecords[0].startTime * 1000))

        // The first item matches lastDate, so it gets no second header. Records on day A, A, then
        // B come out as header A, a1, a2, header B, b1.
        for (item in tmpRecords) {
            val itemDate =
                AppUtils.formatDateWithPattern("yyyy-MM-dd", Date(item.startTime * 1000))
            if (itemDate != lastDate) {
                // 添加日期分隔符
                newItems.add(TimestampHolder(item.startTime * 1000))
                newItems.add(item)
                lastDate = itemDate
            } else {
                newItems.add(item)
            }
        }
        // The cast holds because newItems was created as an ArrayList.
        return newItems as ArrayList<Any>
    }
}
