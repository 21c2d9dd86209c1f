/*
 * Shows the sleep analysis summary for one time period of one user. newInstance stores the time,
 * calendar mode and user id in the arguments, and the view model is bound once the view exists.
 * bindViewModel first passes the user id, then registers observers for title visibility, the
 * summary texts and the monthly flag, and only then passes the time and mode from the arguments.
 */
package com.normezo.sleep.statistic.sleepanalysis.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.statistic.sleepanalysis.viewmodel.SleepAnalysisViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CalendarMode
import unnamed.setVisibleOrGone

internal class SleepAnalysisFragment : Fragment() {

    private lateinit var mRootView: View

    private val mViewModel by viewModel<SleepAnalysisViewModel>()

    companion object {

        fun newInstance(time: Long, timeMode: CalendarMode, userId: String): Fragment =
            SleepAnalysisFragment().also {
                it.arguments = Bundle().apply {
                    putLong("time", time)
                    putSerializable("timeMode", timeMode)
                    putString("user_id", userId)
                }
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is cast to ViewGroup, so a layout whose root is not a ViewGroup throws
        // a ClassCastException here.
        return inflater.inflate(R.layout.fragment_sleep_analysis_layout, container, false)
            .also { mRootView = it as ViewGroup }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel()
    }

    private fun bindViewModel() {
        mViewModel.run {
            // A missing "user_id" argument becomes an empty string rather than null.
            setUserId(arguments?.getString("user_id") ?: "")
            // hasTitle shows or hides the whole root view, not just a title.
            hasTitle.observe(
                viewLifecycleOwner,
                Observer { mRootView.setVisibleOrGone(it) }
            )
            summary.observe(
                viewLifecycleOwner,
                Observer {
                    view!!.findViewById<TextView>(R.id.mainTitleTv).text = it.mainTitle
                    view!!.findViewById<TextView>(R.id.subTitleTv).text = it.subTitle
                    view!!.findViewById<TextView>(R.id.bestScoreTv).text = it.bestTipStr
                    view!!.findViewById<TextView>(R.id.worstScoreTv).text = it.worstTipStr
                }
            )
            // The divider and the best and worst score texts are shown only while isMonthly is
            // true.
            isMonthly.observe(
                viewLifecycleOwner,
                Observer {
                    view!!.findViewById<View>(R.id.lineV).setVisibleOrGone(it)
                    view!!.findViewById<TextView>(R.id.bestScoreTv).setVisibleOrGone(it)
                    view!!.findViewById<TextView>(R.id.worstScoreTv).setVisibleOrGone(it)
                }
            )
        }
        // Without arguments, setTimeParam is never called. The cast below throws if "timeMode" is
        // missing, because a null result cannot be cast to CalendarMode.
        arguments?.run {
            mViewModel.setTimeParam(getLong("time"), getSerializable("timeMode") as CalendarMode)
        }
    }

}
