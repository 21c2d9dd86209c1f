/*
 * Shows a fitness-age panel on a detail screen and keeps it in step with two view models. Day data
 * from the activity-scoped PAIHistoryViewModel decides whether the panel is shown and, for the
 * current day, is copied into the local PaiDb on the IO dispatcher. Two seek bars feed a target
 * PAI value and a day count into FitnessAgeViewModel through requestFitnessAge. That view model's
 * LiveData then drives the predicted-age title, the current age with its trend icon, the
 * visibility groups and the chart, which a SettingsHolder extension builds from ChartData and
 * posts to its host view.
 */
package com.normezo.pai.ui.detail

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import com.normezo.kwatchmanager.component.R
import com.normezo.pai.db.PaiDb
import com.normezo.pai.db.po.Pai
import com.normezo.pai.ui.history.PAIHistoryViewModel
import com.xiaomi.hm.health.dataprocess.SportDay
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import unnamed.AppUtils
import unnamed.ChartData
import unnamed.ChartRenderConfigProvider
import unnamed.ChartShowTask
import unnamed.ExternalNavigator
import unnamed.FloatSumEntry
import unnamed.IntSize
import unnamed.LogPayload
import unnamed.PanelInfo
import unnamed.SettingsHolder
import unnamed.TrendDirection
import unnamed.logVerbose

class FitnessAgeFragment : Fragment() {
    private val viewModel: FitnessAgeViewModel by viewModel()
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first read
     * inside the chart observer, after the view exists.
     */
    private val chartHelper: SettingsHolder by lazy {
        SettingsHolder(requireContext())
    }
    private val externalNavigator: ExternalNavigator by inject()
    private val questionnaireUrl: String by inject(named("FitnessAgeQuestionnaire"))
    private val parDb: PaiDb by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.pai_fragment_fitness_age, container, false)

    /**
     * Asks for fresh data on every resume, not just the first, so returning to the screen reloads
     * the fitness-age values.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so this fragment sees the same history
        // selection as its siblings; a null value is ignored and leaves the current UI as it is.
        ViewModelProvider(requireActivity()).get(PAIHistoryViewModel::class.java).historyData.observe(viewLifecycleOwner) { pai ->
            pai ?: return@observe
            val sportDay = SportDay.fromString(pai.date)
            val isToday = sportDay.isToday
            // The whole fitness-age block is shown only when the selected day is today; any other
            // day hides it and skips the database write.
            AppUtils.setVisible(requireView().findViewById<ConstraintLayout>(R.id.root_fitage), isToday)
            if (isToday) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val dao = parDb.paiDao()
                    // An unparsable date falls back to the current time below, so a row is still
                    // inserted rather than dropped.
                    val date = try {
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(pai.date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                    dao.insertPai(
                            Pai(
                                    date ?: Date(),
                                    pai.lp.toInt(),
                                    pai.mp.toInt(),
                                    pai.hp.toInt(),
                                    pai.lm,
                                    pai.mm,
                                    pai.hm,
                                    pai.dp.toInt(),
                                    pai.tp.toInt(),
                                    pai.activityScore,
                                    pai.nextActivityScore,
                                    pai.maxHr,
                                    pai.restHr,
                                    pai.gd,
                                    pai.lhr,
                                    pai.mhr,
                                    pai.hhr
                            )
                    )
                }
            }
        }
        view.findViewById<View>(R.id.questionnaireBg).setOnClickListener {
            externalNavigator.openUrl(it.context, questionnaireUrl)
        }
        // All three groups start hidden and only appear once the matching LiveData emits true.
        AppUtils.setVisible(requireView().findViewById<Group>(R.id.questionnaire), false)
        AppUtils.setVisible(requireView().findViewById<Group>(R.id.ageChartArea), false)
        AppUtils.setVisible(requireView().findViewById<Group>(R.id.ageSeekbarArea), false)
        viewModel.showQuestionnaire.observe(viewLifecycleOwner, Observer { AppUtils.setVisible(requireView().findViewById<Group>(R.id.questionnaire), it) })
        viewModel.chartVisible.observe(viewLifecycleOwner, Observer {
            AppUtils.setVisible(requireView().findViewById<Group>(R.id.ageChartArea), it)
            AppUtils.setVisible(requireView().findViewById<Group>(R.id.ageSeekbarArea), it)
        })
        setupFitnessAgeUi()
    }

    private fun setupFitnessAgeUi() = requireView().apply {
        // Each bar's listener also fires when progress is set in code, so the label and
        // requestFitnessAge stay in step with both user drags and the defaults set below.
        findViewById<SeekBar>(R.id.soughtPaiSeekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                requireView().apply {
                    findViewById<TextView>(R.id.soughtPai).text = AppUtils.formatIntText(progress)
                    requestFitnessAge()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        findViewById<SeekBar>(R.id.insistDaysSeekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                requireView().apply {
                    findViewById<TextView>(R.id.insistDays).text = AppUtils.formatIntText(progress)
                    requestFitnessAge()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // Setting progress here fires the listener above; because the other bar may still be at 0
        // at that moment, the view model can briefly get a pair such as (100, 0) before the
        // defaults settle.
        findViewById<SeekBar>(R.id.soughtPaiSeekbar).apply {
            max = 150
            progress = 100
        }
        requireView().findViewById<TextView>(R.id.soughtPai).text = AppUtils.formatIntText(requireView().findViewById<SeekBar>(R.id.soughtPaiSeekbar).progress)
        // Max is set before progress so the value 90 is not clamped to the old maximum.
        requireView().findViewById<SeekBar>(R.id.insistDaysSeekbar).apply {
            max = 90
            progress = 90
        }
        requireView().findViewById<TextView>(R.id.insistDays).text = AppUtils.formatIntText(requireView().findViewById<SeekBar>(R.id.insistDaysSeekbar).progress)

        // Sends the settled pair, target 100 and 90 days, once both bars hold their defaults.
        requestFitnessAge()

        // The same count is used both to pick the plural form and as its argument, then joined
        // after the title with one space.
        viewModel.ageMediator.observe(viewLifecycleOwner, Observer {
            val text = String.format(
                    Locale.getDefault(),
                    "%s %s",
                    getString(R.string.pai_predicted_age_title),
                    this@FitnessAgeFragment.resources.getQuantityString(R.plurals.pai_x_ages, it, it)
            )
            requireView().findViewById<TextView>(R.id.predictedAgeTitle).text = text
        })
        viewModel.latestIntAge.observe(viewLifecycleOwner, Observer {
            val age = it ?: return@Observer
            requireView().findViewById<TextView>(R.id.currentAge).text = AppUtils.formatIntText(age)
        })
        viewModel.ageTrend.observe(viewLifecycleOwner, Observer {
            // A null trend maps to 0, which clears the end drawable instead of keeping a stale
            // icon.
            val iconId = when (it) {
                null -> 0
                TrendDirection.INCREASE -> R.drawable.pai_increase
                TrendDirection.DECREASE -> R.drawable.pai_decrease
                TrendDirection.HOLD -> R.drawable.pai_hold
            }
            requireView().findViewById<TextView>(R.id.currentAge).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconId, 0)
        })
        viewModel.chartPoints.observe(viewLifecycleOwner, Observer {
            // Emissions without data are skipped, so the last drawn chart stays in place.
            if (it.data != null) {
                chartHelper.setup(
                        requireView().findViewById<FrameLayout>(R.id.ageChartContainer),
                        chartDataVo = it.data as ChartData
                )
            }
        })
    }

    private fun SettingsHolder.setup(
            chartParent: FrameLayout,
            chartDataVo: ChartData
    ) {
        val points = chartDataVo.points
        val rangeIndices = chartDataVo.subIndices
        // Pads the value range by 3 on each side; with no points the range falls back to 0..100.
        val maxY = points.map { it.value }.maxOrNull()?.plus(3) ?: 100f
        val minY = points.map { it.value }.minOrNull()?.minus(3) ?: 0f
        // Keyed by each point's index, so a repeated index keeps only the last value.
        val dataList = SparseArray<FloatSumEntry>().apply { points.forEach { put(it.index, FloatSumEntry(it.index, it.value)) } }
        val colorRangeIndices = rangeIndices.map { IntSize(it.start, it.end) }
        val yAxisAmount = 3
        val yAxisData = SparseArray<PanelInfo>().apply {
            // With no points, fixed positions and labels are used instead of the computed range.
            if (points.isEmpty()) {
                // Default axis labels when there are no points
                put(0, PanelInfo(80f, "0"))
                put(1, PanelInfo(155f, "50"))
                put(2, PanelInfo(230f, "100"))
            } else {
                // Three labels span minY to maxY evenly; for values 30 and 40, the range is
                // 27..43, sep is 8 and the labels are 27, 35 and 43.
                val sep = (maxY - minY) / (yAxisAmount - 1)
                repeat(yAxisAmount) {
                    val y = minY + it * sep
                    val bigDecimal = BigDecimal(y.toDouble())
                    bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
                    val posY = bigDecimal.toFloat()
                    // The label text comes from the position truncated to an Int.
                    put(it, PanelInfo(posY, AppUtils.formatIntText(posY.toInt())))
                }
            }
        }
        // Label positions are collected in key order, 0 to 2, so they match the axis labels in
        // order.
        val verticalLineArray = (0 until yAxisData.size()).map { yAxisData.get(yAxisData.keyAt(it)).position }
        val paddingStart = AppUtils.dimenToPixels(this.context, 10f)
        val paddingEnd = AppUtils.dimenToPixels(this.context, 30f)
        val paddingBottom = AppUtils.dimenToPixels(this.context, 25f)
        // Taken from the SettingsHolder receiver and handed to the posted task together with the
        // provider.
        val chartStore = store
        val provider = ChartRenderConfigProvider(
                this,
                chartParent,
                paddingBottom,
                yAxisData,
                colorRangeIndices,
                chartDataVo,
                verticalLineArray,
                paddingStart,
                paddingEnd,
                dataList,
                0,
                89,
                maxY,
                minY
        )
        logVerbose("a6", LogPayload.value)
        // Posting defers drawing until the host view handles its message queue, after the current
        // layout pass.
        provider.hostView().post(ChartShowTask(chartStore, provider, false, false, false))
    }

    /**
     * Reads both bars at call time, so either listener sends the current pair, not just the value
     * that changed.
     */
    private fun requestFitnessAge() {
        val insistDay = requireView().findViewById<SeekBar>(R.id.insistDaysSeekbar).progress
        val pai = requireView().findViewById<SeekBar>(R.id.soughtPaiSeekbar).progress
        viewModel.updateInput(pai, insistDay)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
