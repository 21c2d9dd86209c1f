/*
 * Shows one week of sleep feeling and sleep state data as two charts. newInstance turns a single
 * time into that week's start and end and stores them with the user id as arguments. onViewCreated
 * first calls observeData, which starts the shared view model once and links each of its two
 * LiveData streams to its own chart. It then sets both charts' x-axis labels from a weekday string
 * array. Observers bound to viewLifecycleOwner only deliver once the view is started, which comes
 * after onViewCreated returns, so the labels are in place before any data arrives.
 */
package com.normezo.sleep.sleepstatefeel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.sleepstatefeel.view.SleepStateFeelChart
import com.normezo.sleep.sleepstatefeel.viewmodel.WeekSleepStateFeelViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DateTimeUtil
import unnamed.logVerboseFormatted

class WeekSleepStateFeelFragment : Fragment() {
    private val tag = "SleepBehaviourFeelFragment"

    private val mViewModel by viewModel<WeekSleepStateFeelViewModel>()

    companion object
    {
        // The week bounds are worked out here, once, so the fragment always covers the whole week
        // that holds time, whatever point in the week time falls on.
        fun newInstance(
                userId: String,
                time: Long): WeekSleepStateFeelFragment
        {
            val fragment = WeekSleepStateFeelFragment()
            val args = Bundle()
            args.putLong("start_time", DateTimeUtil.INSTANCE.getStartOfWeek(time))
            args.putLong("end_time", DateTimeUtil.INSTANCE.getEndOfWeek(time))
            args.putString("user_id", userId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun observeData() {
        mViewModel.apply {
            // Data loads only when arguments exist. A missing user_id is passed on as an empty
            // string. The view model outlives the view (and, on a turn of the phone, this
            // fragment), so init runs only for a view model that has not loaded yet.
            arguments?.takeIf { !allManualDataDelegate.isInitialized() }?.let {
                val startTime = it.getLong("start_time")
                val endTime = it.getLong("end_time")
                val userId = it.getString("user_id").orEmpty()
                init(startTime, endTime, userId)
            }
            // requireView is safe to call in these callbacks because the observer is tied to the
            // view's lifecycle and is removed when the view is destroyed.
            allSleepFeeling.observe(viewLifecycleOwner, object : Observer<ArrayList<ArrayList<Int>>> {
                override fun onChanged(data: ArrayList<ArrayList<Int>>) {
                    logVerboseFormatted(tag, data)
                    requireView().findViewById<SleepStateFeelChart>(R.id.sleepFeelView)
                            .apply {
                                // "sleep_feel" and "sleep_beh" are the same kind strings that
                                // SleepStateFeelViewModel uses for its tag items.
                                setData(data, "sleep_feel")
                            }
                }
            })
            allSleepState.observe(viewLifecycleOwner, object : Observer<ArrayList<ArrayList<Int>>> {
                override fun onChanged(data: ArrayList<ArrayList<Int>>) {
                    logVerboseFormatted(tag, data)
                    requireView().findViewById<SleepStateFeelChart>(R.id.sleepStateView)
                            .apply {
                                setData(data, "sleep_beh")
                            }
                }
            })
        }
    }
    /**
     * When the default country string contains the English language code, the label order is
     * turned by one so the last entry comes first. For example, with labels a..g the result is g,
     * a, b, c, d, e, f. Otherwise the array order is kept.
     */
    private fun getWeekLabels(): Array<String> {
        val countryCode: String = Locale.getDefault().country
        val isAmerican = countryCode.contains(Locale.ENGLISH.toString())
        return run {
            val week = requireContext().resources.getStringArray(R.array.sleep_weeks).toMutableList()
            if (isAmerican) {
                val startDay = week.last()
                week.apply {
                    add(0, startDay)
                    // The last entry was copied to the front, so removing it here keeps the count
                    // unchanged.
                    removeAt(lastIndex)
                }.toTypedArray()
            } else {
                week.toTypedArray()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The layout's root must be a ViewGroup, or this cast throws.
        return inflater.inflate(R.layout.fragment_week_state_feel_layout, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        requireView().findViewById<SleepStateFeelChart>(R.id.sleepFeelView)
            .setXAxis(getWeekLabels())

        requireView().findViewById<SleepStateFeelChart>(R.id.sleepStateView)
            .setXAxis(getWeekLabels())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
