/*
 * Shows two selectable lists for a single day's sleep, one for states and one for feelings, each
 * backed by a SleepBehFeelAdapter over one of the view model's item lists. Taps flow from the
 * adapters' selection listeners into the view model's save methods. The view model's LiveData push
 * the stored selection back into the adapters. In the fragment lifecycle onViewCreated runs before
 * onActivityCreated, so observers are registered before the adapters are attached to the lists and
 * get their listeners.
 */
package com.normezo.sleep.sleepstatefeel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.sleepstatefeel.viewmodel.SleepStateFeelViewModel
import kotlinx.android.synthetic.main.fragment_state_feel_layout.*
import unnamed.AppUtils
import unnamed.EventTracker
import unnamed.logInfo

/**
 *  睡眠的状态及心情
 *
 */
class DaySleepStateFeelFragment : Fragment() {


    val logTag = "SleepBehaviourFeelFragment"

    /**
     * The view model is obtained lazily, on first access after the fragment exists, and is then
     * reused.
     */
    val viewModel: SleepStateFeelViewModel by lazy {
        AppUtils.obtainViewModel(this, SleepStateFeelViewModel::class)
    }

    companion object {
        fun newInstance(
            userId: String,
            date: String
        ): DaySleepStateFeelFragment {
            val fragment = DaySleepStateFeelFragment()
            fragment.arguments = Bundle().apply {
                putString("dateKey", date)
                putString("userId", userId)
            }
            return fragment
        }
    }

    /**
     * Both adapters are lazy and built over the view model's lists, so whichever of the observers
     * or setupAdapters touches one first creates it, and both then use that same instance.
     */
    private val mStateAdapter by lazy {
        SleepBehFeelAdapter(viewModel.behaviourItems)
    }

    private val mFeelAdapter by lazy {
        SleepBehFeelAdapter(viewModel.feelItems)
    }

    private fun setupAdapters() {
        stateListView.adapter = mStateAdapter
        feelListView.adapter = mFeelAdapter


        stateListView.setIntercept(true)
        feelListView.setIntercept(true)

        // One decoration instance is shared by both lists, and it draws the slp_divider drawable
        // between items along the horizontal axis.
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.slp_divider)!!)
        stateListView.addItemDecoration(decoration)
        feelListView.addItemDecoration(decoration)

        mFeelAdapter.setListener(object : SleepBehFeelAdapter.SelectionListener {
            override fun onSelectionChanged(selectedList: ArrayList<String>) {
                EventTracker.track("DETAIL_MOOD_CLICK")
                // Feeling is single-valued. An empty selection is saved as "0", and otherwise only
                // the first entry is kept, so a selection of ["2","5"] saves "2".
                viewModel.saveSelectFeeling(selectedList.let { if (it.size == 0) "0" else it[0] })
            }
        })

        mStateAdapter.setListener(object : SleepBehFeelAdapter.SelectionListener {
            override fun onSelectionChanged(selectedList: ArrayList<String>) {
                logInfo(logTag) {
                    "睡前状态： " + selectedList
                }
                EventTracker.track("DETAIL_STATUS_CLICK")

                // States, unlike feeling, are saved as the whole selected list.
                viewModel.saveSelectState(selectedList)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupAdapters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_state_feel_layout, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.date = arguments?.getString("userId") ?: ""

        viewModel.feelingLiveData.observe(viewLifecycleOwner, Observer {
            mFeelAdapter.selectItem(it)
        })

        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            logInfo(logTag) {
                "observe 睡前状态： " + it
            }

            mStateAdapter.updateSelection(it)
        })

        // A date is pushed only when dateKey is present; otherwise dateLiveData keeps its current
        // value.
        arguments?.getString("dateKey")?.let {
            viewModel.dateLiveData.value = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
