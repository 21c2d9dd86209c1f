/*
 * Shows one day's sleep stage chart for a user, with an optional heart-rate overlay chart,
 * sleep-tag editing and summary text. newInstance stores the user id and date in the arguments,
 * and onActivityCreated binds listeners before it registers the view-model observers. The lazily
 * built WearHintHolder outlives each view: it receives chart selections, and it holds the stage
 * chart in firstCache and the overlay chart in secondCache. The date is passed to the view model
 * only after every observer is registered, and selections move the info panel through a
 * ViewTranslator.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.daysleep.sleepstagechart.ui.view.DragIntervalView
import com.normezo.sleep.daysleep.sleepstagechart.ui.view.SleepStageInfoView
import com.normezo.sleep.daysleep.sleepstagechart.ui.view.SleepTagChart
import com.normezo.sleep.daysleep.sleepstagechart.ui.view.SleepTagEditCard
import com.normezo.sleep.daysleep.sleepstagechart.viewmodel.SleepStageChartViewModel
import com.normezo.sleep.view.UnitTextView
import unnamed.AppUtils
import unnamed.Analytics
import unnamed.ChartPosition
import unnamed.StatusDialog
import unnamed.HrChartProvider
import unnamed.HrChartRunnable
import unnamed.LoadState
import unnamed.SleepChartProvider
import unnamed.SleepChartRunner
import unnamed.SleepTag
import unnamed.SleepTagEntry
import unnamed.ToastUtils
import unnamed.ViewTranslator
import unnamed.WearHintHolder
import unnamed.setVisibleOrGone

class SleepStageChartFragment : Fragment(){

    /**
     * Created on the first web-request result and then reused for the loading, success and error
     * states.
     */
    private val mDialog by lazy { StatusDialog(requireContext()) }

    /**
     * Built on each use, so it moves the panel of the current view, not of one already destroyed.
     */
    val viewSlideHelper: ViewTranslator get() {
        // The padding is 8dp; the panel may move at most the screen width minus 32dp, for example
        // 1080 - 96 = 984px where 32dp is 96px.
        val padding = AppUtils.dpToPx(requireContext(), 8f)
        val maxMoveWidth = resources.displayMetrics.widthPixels - AppUtils.dpToPx(requireContext(), 32f)
        return ViewTranslator(find(R.id.selectInfoLL) as LinearLayout, padding, maxMoveWidth.toFloat())
    }

    /**
     * Built once per fragment, so the same holder, with its listener and both chart caches, serves
     * every view this fragment creates.
     */
    private val chartHelper: WearHintHolder by lazy {
        val context = requireContext()
        WearHintHolder(context)
    }

    /**
     * The adapter lives as long as the fragment and is attached to each new RecyclerView in
     * bindListeners.
     */
    private val overlayAdapter = OverlayDataAdapter(ArrayList())
    private val viewModel by lazy { AppUtils.createViewModel(this, SleepStageChartViewModel::class, null, null) }

    companion object {
        /**
         * These argument keys must match the ones read in observeViewModel; if a key is missing
         * there, an empty string is used instead.
         */
        fun newInstance(userId: String, date: String): SleepStageChartFragment {
            val fragment = SleepStageChartFragment()
            val args = Bundle()
            args.putString("dateKey", date)
            args.putString("user_id", userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sleep_stage_layout, container, false) as ViewGroup

    /**
     * Both steps call find, which needs the view that onCreateView has already inflated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindListeners()
        observeViewModel()
    }

    /**
     * requireView throws when there is no view, and callers' casts fail if the id belongs to
     * another view type.
     */
    fun find(id: Int): View = requireView().findViewById(id)

    fun bindListeners() {
        chartHelper.listener = object : WearHintHolder.ItemListener {
            override fun onItemSelected(position: ChartPosition?, tag: String) {
                // A null position, or a dataIndex of -1, marks a touch that hit no data point, so
                // the current selection is kept.
                if (position == null || position.dataIndex == -1) {
                    return
                }

                viewModel.setSelectIndex(position.dataIndex, tag)
                find(R.id.selectInfoLL).setBackgroundResource(R.drawable.slp_info_rect_tip_bg)
                viewSlideHelper.centerOn(position.centerX)
            }

            // Clears the selection with index -1, restores the white panel background and moves
            // the panel back to its starting place.
            override fun onItemRemoved(position: ChartPosition?, tag: String) {
                viewModel.setSelectIndex(-1, tag)
                (find(R.id.selectInfoLL)).setBackgroundColor(Color.parseColor("#ffffff"))

                Analytics.trackEvent("DETAIL_POINTER_DRAG")
                viewSlideHelper.resetTranslation()
            }

        }
        val addRV = find(R.id.addListRV) as RecyclerView
        addRV.adapter = overlayAdapter
        // A null item passes a null overlay type on to the view model.
        overlayAdapter.setListener( { data ->
            viewModel.setOverlayType(data?.type)
        })

        (find(R.id.slpTagCard) as SleepTagEditCard).setSelectListener(object : SleepTagEditCard.SelectListener {
            override fun onTagAdded(tag: SleepTag?) {
                // Only a non-null tag is uploaded, as an entry holding its title and type.
                tag?.also {
                    viewModel.uploadSelfDefTagToWeb(SleepTagEntry(it.title, it.type))
                }
            }

            override fun onConfirm(tag: SleepTag?) {
                viewModel.onTagSelected(tag)
            }

            override fun onCancel() {
                viewModel.setMakeSleepTagStatus(false)
            }
        })

        // Turning tag mode on here lets the mMakeSleepTagStatus observer show the edit card and
        // the drag selector.
        find(R.id.makeTagTv).setOnClickListener {
            viewModel.setMakeSleepTagStatus(true)
            Analytics.trackEvent("DETAIL_TAP_CLICK")
        }

        (find(R.id.dragSelectV) as DragIntervalView).setDragCallback{ start, stop ->
            viewModel.setSelectedRange(start, stop)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The charts outlive the view: take them out of its containers, so that the next view's
        // containers can hold them.
        (find(R.id.chartLayout) as ViewGroup).removeAllViews()
        (find(R.id.hrChartLayout) as ViewGroup).removeAllViews()
    }

    /**
     * userId is set before any observer is registered, so it is already in place when setDate runs
     * at the end.
     */
    fun observeViewModel() {
        viewModel.userId = arguments?.getString("user_id") ?: ""
        viewModel.getChartData().observe(viewLifecycleOwner, Observer {
            val viewGroup = find(R.id.chartLayout) as ViewGroup
            // Only data with stage info gets a new maxY. For example, with a 600px container, 17dp
            // of 51px and a largest value of 100, the 135 floor gives 135 × 600 / 549 ≈ 147.5.
            if (it.stageInfo != null) {
                // Raise the axis maximum so the largest value stays 17dp short of the full chart height
                it.maxY = Math.max(it.maxValue(), 135f) * viewGroup.height /
                        (viewGroup.height - AppUtils.dpToPixels(chartHelper.context, 17f))
            }
            // The second flag is true only when the data has points. The runner is posted to the
            // container rather than run inside this callback.
            chartHelper.apply {
                firstCache.setup(SleepChartProvider(
                    this, viewGroup, it
                ), it.count() > 0, false, false, false)
                viewGroup.post(SleepChartRunner(this))
            }
            // Each new chart data set clears any earlier selection.
            viewModel.setSelectIndex(-1, "")
        })

        // The pair's first value is the start time and its second value is the stop time.
        viewModel.getSleepSummary().observe(viewLifecycleOwner, Observer {
            (find(R.id.stopTime) as TextView).text = it.second
            (find(R.id.startTime) as TextView).text = it.first
        })

        viewModel.getSleepStageData().observe(viewLifecycleOwner, Observer {
            val sleepDurationView = find(R.id.sleepDurationView) as SleepStageInfoView
            // The !! throws if a null value is ever posted.
            sleepDurationView.bindStageData(it!!)
        })

        viewModel.getHasSleepFlag().observe(viewLifecycleOwner, Observer {
            find(R.id.sleepDurationView).setVisibleOrGone(it)
        })
        viewModel.getChartInfo().observe(viewLifecycleOwner, Observer {
            it?.also {
                (find(R.id.sleepTv) as TextView).text = it.sleepLabel
                (find(R.id.sleepTotalTimeTv) as UnitTextView).setValues(*it.totalTimeValues)
                (find(R.id.sleepDurTV) as TextView).text = it.durationText
            }
        })
        viewModel.getNoSleepFlag().observe(viewLifecycleOwner, Observer {
            find(R.id.belowChartLine).setVisibleOrGone(!it)
            find(R.id.line).setVisibleOrGone(!it)
            // INVISIBLE keeps the label's space in the layout, while the total-time view shows the
            // no-data text with an empty unit.
            if(it) {
                (find(R.id.sleepTotalTimeTv) as UnitTextView).setValues(resources.getString(R.string.sleep_no_data_text), "")
                find(R.id.sleepTv).visibility = View.INVISIBLE
            }else {
                find(R.id.sleepTv).visibility = View.VISIBLE
            }
        })

        // The overlay chart always gets true for the flag that the stage chart derives from its
        // point count, and it uses secondCache of the same holder.
        viewModel.addChartDataList.observe(viewLifecycleOwner, Observer {
            (find(R.id.hrChartLayout) as ViewGroup).also { group ->
                chartHelper.secondCache.setup(HrChartProvider(chartHelper, group, it), true, false, false, false)
                group.post(HrChartRunnable(chartHelper, it))
            }
        })

        viewModel.overlayBtnListShow.observe(viewLifecycleOwner, Observer {
            find(R.id.addListRV).setVisibleOrGone(it)
        })

        viewModel.overlayChartShow.observe(viewLifecycleOwner, Observer {
            find(R.id.hrChartLayout).setVisibleOrGone(it)
        })

        viewModel.getOverlayItems().observe(viewLifecycleOwner, Observer {
            overlayAdapter.setData(it)
        })

        viewModel.mMakeSleepTagStatus.observe(viewLifecycleOwner, Observer {
            find(R.id.slpTagCard).setVisibleOrGone(it)
            find(R.id.dragSelectV).setVisibleOrGone(it)
            // Entering tag mode resets the card's selection, and the drag view schedules its
            // callback, which reports a range through setSelectedRange.
            if(it) {
                (find(R.id.slpTagCard) as SleepTagEditCard).resetSelection()
                (find(R.id.dragSelectV) as DragIntervalView).scheduleCallbackUpdate()
            }
        })

        viewModel.mSleepTagChart.observe(viewLifecycleOwner, Observer {
            (find(R.id.tagResultLayout) as SleepTagChart).setData(it)
        })


        viewModel.mToast.observe(viewLifecycleOwner, Observer {
            ToastUtils.showToast(context, it)
        })

        // Both ends are scaled by 60. For example, a range of (10, 70) gives a value range of 600
        // to 4200 and a default selection from 600 to (4200 - 600) / 2 + 600 = 2400, which is the
        // first half.
        viewModel.hrDataRange.observe(viewLifecycleOwner, Observer {
            if(it != null){
                (find(R.id.dragSelectV) as DragIntervalView).apply {
                    setValueRange( it.first * 60f, it.second * 60f)
                    setDefaultRange(it.first * 60f, ((it.second * 60f) - (it.first * 60F))/ 2 + (it.first * 60))
                }

                (find(R.id.tagResultLayout) as SleepTagChart).also { view ->
                    view.highlightRange(it.first * 60f, it.second * 60f)
                }
            }
        })
        viewModel.mWebRequestResult.observe(viewLifecycleOwner, Observer {
            // LOADING shows the dialog with the loading text, SUCCESS dismisses it, and any other
            // status turns it into the network error message.
            when (it.status) {
                LoadState.LOADING -> {
                    mDialog.messageView.text = getString(R.string.loading)
                    mDialog.show()
                }

                LoadState.SUCCESS -> {
                    mDialog.dismiss()
                }

                else -> {
                    mDialog.showError(getString(R.string.earbud_net_error_toast), null)
                }
            }
        })

        // Each emission reloads the tags for the date, shows or hides the tag controls, and leaves
        // tag mode.
        viewModel.tagEnabled.observe(viewLifecycleOwner, Observer {
           viewModel.loadSleepTagByDate()
            find(R.id.makeTagTv).setVisibleOrGone(it)
            find(R.id.tagResultLayout).setVisibleOrGone(it)
            viewModel.setMakeSleepTagStatus(false)
        })
        viewModel.mTagList.observe(viewLifecycleOwner, Observer {
            find(R.id.slpTagCard).also {card->
                (card as SleepTagEditCard).setData(it)
            }
        })

        // setDate is called last, after every observer above is in place.
        val date = arguments?.getString("dateKey") ?: ""
        viewModel.setDate(date)
    }

}
