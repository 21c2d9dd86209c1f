/*
 * Shows one day's PAI totals and a heart-rate chart for the day selected in the activity-scoped
 * PAIHistoryViewModel. Each PaiDataVo update rounds the low, middle and high values so they add up
 * to the whole-number total, writes the four labels, then restarts a heart-rate collection from
 * HeartRateService. Samples are clamped into a fixed range before charting. If the flow fails, the
 * chart is drawn without samples.
 */
package com.normezo.pai.ui.heartrate

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.normezo.kwatchmanager.component.R
import com.normezo.pai.dto.IHttpUserInfoManager
import com.normezo.pai.ui.history.PAIHistoryViewModel
import com.normezo.pai.view.PaiDayHeartRateView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import unnamed.AppUtils
import unnamed.HeartRateService
import unnamed.PaiDataVo

class PaiDayHeartRateFragment : Fragment(R.layout.fragment_day_heart_rate) {

    /**
     * Bounds for clamping positive heart-rate samples before they are charted.
     */
    private val MIN_HEART = 30f
    private val MAX_HEART = 200f

    private val heartRateRepository: HeartRateService = get()

    private val userRepos: IHttpUserInfoManager by inject()

    /**
     * Read once, when the fragment is constructed. It falls back to an empty string when there is
     * no current user.
     */
    private val userId = userRepos.currentUserInfo?.userId ?: ""


    private lateinit var mDayValue: TextView

    private lateinit var mLowPaiValue: TextView

    private lateinit var mMiddlePaiValue: TextView

    private lateinit var mHighPaiValue: TextView

    private var chartJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mDayValue = view.findViewById(R.id.pai_hreat_title_day_value)

        mLowPaiValue = view.findViewById(R.id.tv_low_pai_value)

        mMiddlePaiValue = view.findViewById(R.id.tv_middle_pai_value)

        mHighPaiValue = view.findViewById(R.id.tv_high_pai_value)

        val chart = view.findViewById<PaiDayHeartRateView>(R.id.pv_heart_rate_chart)

        // Scoped to the activity, so this fragment sees the same paiData as anything else that
        // gets the view model from that activity.
        val paiHistoryViewModel = ViewModelProvider(requireActivity()).get(PAIHistoryViewModel::class.java)

        val liveData = paiHistoryViewModel.paiData

        liveData.observe(viewLifecycleOwner, object : Observer<PaiDataVo> {

            override fun onChanged(rg: PaiDataVo) {

                rg?.let {

                    // The heart-rate section is shown only when lhr is positive.
                    AppUtils.setVisible(requireView().findViewById<RelativeLayout>(R.id.pai_hr_parent), rg.lhr>0)

                    val totalPai = rg.dp.toInt()

                    var lowPai = rg.lp.toInt()
                    var midPai = rg.mp.toInt()
                    var highPai = rg.hp.toInt()

                    // The fractional parts cut off by the truncations above decide which zone gets
                    // the rounding remainder.
                    val low_float = rg.lp - lowPai
                    val mid_float = rg.mp - midPai
                    val high_float = rg.hp - highPai

                    // Example: dp 10.7, lp 3.6, mp 2.5, hp 3.9 gives 10 − (3+2+3) = 2. The middle
                    // fraction, 0.5, is the lowest, so low and high each gain 1: 4+2+4 = 10. Any
                    // other difference leaves the three values as truncated.
                    when (totalPai - (lowPai + midPai + highPai)){
                        // Ties favour high, since it only needs >=. Middle must strictly beat
                        // high. Low gets the point otherwise. Example: fractions 0.4, 0.7, 0.9
                        // give the point to high.
                        1 -> {
                            // 添加规则：
                            // 1. 谁的浮点数越高，在加1。
                            // 2. 如果一样高，先加给头再加中，再加低
                            if (high_float >= mid_float && high_float >= low_float){
                                highPai++
                            }else{
                                if (mid_float > high_float && mid_float >= low_float){
                                    midPai++
                                }else{
                                    lowPai++
                                }
                            }
                        }
                        2 -> {
                            // 添加规则：
                            // 找出浮点数最低的区间，其余两个各加1；最低的一样，就头 + 中
                            if (high_float < mid_float && high_float < low_float){
                                lowPai++
                                midPai++
                            }else if (mid_float < high_float && mid_float < low_float ){
                                lowPai++
                                highPai++
                            }else {
                                midPai ++
                                highPai++
                            }
                        }
                    }


                    // A formatting failure is swallowed, so the chart below is still refreshed.
                    try {
                        mDayValue.text = formatPaiValue(R.string.pai_value_and_unit, rg.dp.toInt())
                        mLowPaiValue.text = formatPaiValue(R.string.pai_value_and_unit, lowPai)
                        mMiddlePaiValue.text = formatPaiValue(R.string.pai_value_and_unit, midPai)
                        mHighPaiValue.text = formatPaiValue(R.string.pai_value_and_unit, highPai)
                    } catch (exception: Exception) {
                    }

                    // Cancels the previous day's collection so an older flow cannot overwrite the
                    // chart after a newer selection.
                    chartJob?.cancel()
                    chartJob = viewLifecycleOwner.lifecycleScope.launch {
                        // The collection runs in the view's lifecycle scope, but the repository
                        // receives the fragment's own lifecycleScope.
                        heartRateRepository.heartRateData(lifecycleScope, rg.date, userId)
                                .catch {
                                    // Passes null samples with the same thresholds. The last
                                    // argument is lhr × 1.8 truncated, for example 95 → 171.
                                    chart.setData(null, intArrayOf(rg.lhr, rg.mhr, rg.hhr), rg.lhr, (rg.lhr * 1.8).toInt())
                                }
                                .collect {
                                    it.first.also {
                                        // Rewrites each item's first value in place before the
                                        // whole collection goes to the chart.
                                        for (rc in 0 until it.size()) {
                                            val item = it.valueAt(rc)
                                            val rawValue = item.values[0]
                                            // Non-positive values pass unchanged. Values up to 30
                                            // become 30, and values above 200 become 200. For
                                            // example, 0 → 0, 25 → 30, 215 → 200 and 120 → 120.
                                            val valueResult = when {
                                                rawValue <= 0 -> {
                                                    rawValue
                                                }
                                                rawValue <= MIN_HEART -> {
                                                    MIN_HEART
                                                }
                                                rawValue > MAX_HEART -> {
                                                    MAX_HEART
                                                }
                                                else -> {
                                                    rawValue
                                                }
                                            }
                                            item.values[0] = valueResult
                                        }
                                    }
                                    chart.setData(it.first, intArrayOf(rg.lhr, rg.mhr, rg.hhr), rg.lhr, (rg.lhr * 1.8).toInt())
                                }
                    }
                }
            }
        })
    }

    private fun formatPaiValue(resId: Int, value: Int): String {
        // getString substitutes value into the resource's format arguments.
        return String.format(requireActivity().resources.getString(resId, value))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
