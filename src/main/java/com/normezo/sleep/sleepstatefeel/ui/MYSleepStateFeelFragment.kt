/*
 * Shows two ratio lists, one for sleep states and one for feelings, for a time range given by
 * start and end times, each through a StateFeelRatioAdapter. newInstance stores the range and the
 * user id in the arguments. onViewCreated first attaches the adapters and then starts observing.
 * The view model is initialised from the arguments once, and its allSleepFeeling and allSleepState
 * LiveData refill the adapters on each emission.
 */
package com.normezo.sleep.sleepstatefeel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.sleepstatefeel.viewmodel.MonthStateFeelViewModel
import kotlinx.android.synthetic.main.slp_fragment_month_state_feel_layout.*
import unnamed.AppUtils

/**
 *  某一个范围内的睡眠的状态得分
 *
 */
class MYSleepStateFeelFragment : Fragment() {

    companion object {
        fun newInstance(userId: String, start: Long, end: Long): MYSleepStateFeelFragment {
            val fragment = MYSleepStateFeelFragment()
            fragment.arguments = Bundle().apply {
                putLong("start_time", start)
                putLong("end_time", end)
                putString("user_id", userId)
            }
            return fragment
        }
    }

    private val mViewModel: MonthStateFeelViewModel by lazy {
        AppUtils.obtainViewModel(this, MonthStateFeelViewModel::class)
    }

    /**
     * Both adapters are created with the fragment and start empty, and updateItems fills them
     * later. Because they outlive a recreated view, setupLists attaches them again to the new
     * lists.
     */
    private val stateAdapter = StateFeelRatioAdapter(arrayListOf())
    private val feelAdapter = StateFeelRatioAdapter(arrayListOf())

    private fun setupLists() {
        stateListView.adapter = stateAdapter
        feelListView.adapter = feelAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.slp_fragment_month_state_feel_layout, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLists()
        observeViewModel()
    }

    private fun observeViewModel() {

        arguments?.takeIf { !mViewModel.allManualDataDelegate.isInitialized() }?.let {

            // Bundle.getLong returns 0 for an absent key. A null user id is passed on as an empty
            // string.
            val startTime = it.getLong("start_time")
            val endTime = it.getLong("end_time")
            val userId = it.getString("user_id")
            // The view model outlives the view (and, on a turn of the phone, this fragment), so
            // init runs only for a view model that has not loaded yet.
            mViewModel.init(startTime, endTime, userId ?: "")

        }

        mViewModel.allSleepFeeling.observe(viewLifecycleOwner, Observer {
            feelAdapter.updateItems(it)
        })

        // Each emission replaces the state list's items, so the latest value from the view model
        // is what is shown.
        mViewModel.allSleepState.observe(viewLifecycleOwner, Observer {
            stateAdapter.updateItems(it)
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
