/*
 * Shows a child's height, weight and BMI, grades each against an age-and-sex reference table,
 * draws each value on a banded WeightFigureView, and hosts two StatisticDataFragment charts for
 * weight and height. onViewCreated binds the three view groups, renders whatever
 * viewModel.childUserInfo already holds, and starts observing the view model. It then either asks
 * the view model to sync from the server behind a loading dialog or, offline, builds the statistic
 * charts at once and shows a toast. Edits go through ModifyDialogFragment. The accepted value is
 * merged with the other stored measurement and passed to viewModel.modifyInfo. New data posted on
 * userInfoLiveData rebuilds childUserInfo, re-renders everything and closes the dialog, and a
 * false on saveResultLiveData shows an error toast. Every update method reads the shared
 * viewModel.childUserInfo, so that object is the single source for what the screen shows.
 */
package com.normezo.health.bodymeasurements.physicalgrowth.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.normezo.health.bodymeasurements.physicalgrowth.model.ChildUserInfo
import com.normezo.health.bodymeasurements.physicalgrowth.model.PhysicalGrowthUserInfo
import com.normezo.health.bodymeasurements.physicalgrowth.viewmodel.PhysicalGrowthViewModel
import com.normezo.health.statisticdata.model.BasicArgumentsData
import com.normezo.health.statisticdata.view.StatisticDataFragment
import com.normezo.kwatchmanager.component.R
import com.normezo.view.weightfigure.WeightFigureView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Formatter
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AgeSexKey
import unnamed.DistributionType
import unnamed.Gender
import unnamed.GrowthChartTables
import unnamed.HeightLevel
import unnamed.LoadingDialog
import unnamed.ModifyMode
import unnamed.NetworkUtils
import unnamed.PowerMode
import unnamed.UrlRouter
import unnamed.ModifiedValueListener
import unnamed.WeightStandardData
import unnamed.logMessage

/**
 * The layout is inflated through the Fragment(int) constructor, so views are only looked up in
 * onViewCreated. Every lateinit view field is unset until the matching bind method has run, and
 * any update method called before that throws UninitializedPropertyAccessException.
 */
class PhysicalGrowthFragment : Fragment(R.layout.fragment_physcial_growth) {
    companion object {
        /**
         * One bold typeface is shared by all three figure views through setInitValueAndTypeface,
         * so the indicator values are drawn in bold.
         */
        private val boldTypeFace: Typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * The view model is scoped to the hosting activity. childUserInfo and the LiveData therefore
     * outlive this fragment's view, and other fragments of the same activity share them.
     */
    private val viewModel by activityViewModels<PhysicalGrowthViewModel>()

    //views 加载菊花
    private lateinit var loadingDialog: LoadingDialog

    //BMI
    private lateinit var bmiValue: TextView
    /**
     * Banded chart for the BMI value. It is configured in bindBmiViews and filled in updateBmi.
     */
    private lateinit var bmiFigureView: WeightFigureView
    /**
     * Receives the BMI level name, and its text color is set to the color of the matched band.
     */
    private lateinit var bmiStandardTv: TextView
    /**
     * Receives the longer explanation text for the matched BMI level.
     */
    private lateinit var bmiStandardDeclareTv: TextView
    /**
     * Injected lazily through Koin on first access. It is used only by the click listeners on the
     * two declare views.
     */
    private val urlRouter: UrlRouter by inject()

    //Weight
    private lateinit var weightValue: TextView
    /**
     * Mirrors weightValue, and updateWeight writes the same text to both.
     */
    private lateinit var weightEditValue: TextView
    private lateinit var weightFigureView: WeightFigureView
    private lateinit var weightStandardTv: TextView
    private lateinit var weightStandardDeclareTv: TextView
    /**
     * Stays null until createWeightStatistic runs. refreshStatistics uses null to choose between
     * creating the chart fragment and pushing a new value into the existing one.
     */
    private var weightStatisticFragment: StatisticDataFragment? = null

    //Height
    private lateinit var heightValue: TextView
    /**
     * Mirrors heightValue, and updateHeight writes the same height string to both.
     */
    private lateinit var heightEditValue: TextView
    private lateinit var heightFigureView: WeightFigureView
    private lateinit var heightStandardTv: TextView
    private lateinit var heightStandardDeclareTv: TextView
    /**
     * Same create-or-update role as weightStatisticFragment, for the height chart.
     */
    private var heightStatisticFragment: StatisticDataFragment? = null

    /**
     * The order matters. The bind methods must fill the lateinit views before updateAll writes to
     * them, and the first render happens before any observer can deliver fresh data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBmiViews(view)
        bindWeightViews(view)
        bindHeightViews(view)
        // Renders the values the view model already holds. Until server data arrives, these may be
        // old or default values.
        updateAll()
        loadData()
        // When online, the statistic charts are not built here. They are built from the
        // userInfoLiveData observer once a sync result is posted, after the view model has updated
        // the values.
        if (NetworkUtils.isNetworkConnected()) {
            showLoading()
            viewModel.syncDataFromServer()
        } else {
            // When offline, no sync will post new data, so the charts are built right away from
            // the current childUserInfo.
            refreshStatistics()
            showToast(R.string.physical_growth_no_network_connection)
        }
    }

    /**
     * The dialog receives the mode under "modifyType" and the current value under "currentValue".
     * Height must be passed as an Int and weight as a Float, or the cast throws
     * ClassCastException. Any other mode puts no current value in the arguments.
     */
    private fun showModifyDialog(modifyMode: ModifyMode, currentValue: Any?) {
        val dialogFragment = ModifyDialogFragment()
        dialogFragment.arguments = Bundle().also {
            it.putSerializable("modifyType", modifyMode)
            when (modifyMode) {
                ModifyMode.MODIFY_HEIGHT -> {
                    it.putInt("currentValue", currentValue as Int)
                }
                ModifyMode.MODIFY_WEIGHT -> {
                    it.putFloat("currentValue", currentValue as Float)
                }
                else -> {
                }
            }
        }
        // The accepted value is not written into childUserInfo here. The screen only changes once
        // the view model posts new data on userInfoLiveData, or reports failure on
        // saveResultLiveData.
        dialogFragment.setListener(object : ModifiedValueListener {
            override fun accept(value: Any) {
                when (modifyMode) {
                    ModifyMode.MODIFY_HEIGHT -> {
                        // A value of zero or below is dropped without any message, and no request
                        // is sent.
                        val height = value as Int
                        if (height > 0) {
                            if (NetworkUtils.isNetworkConnected()) {
                                showLoading()
                                // Only height changes. The stored weight is copied from
                                // childUserInfo, so the request carries both measurements. For
                                // example, a stored 25.0 kg with a new height of 121 sends (id,
                                // 25.0, 121).
                                viewModel.modifyInfo(
                                    PhysicalGrowthUserInfo(
                                        viewModel.childUserInfo.childUserId,
                                        viewModel.childUserInfo.weight,
                                        height
                                    )
                                )
                            } else {
                                // No loading dialog is shown in this branch, so nothing needs to
                                // be hidden afterwards.
                                showToast(R.string.physical_growth_no_network_connection)
                            }
                        }
                    }

                    ModifyMode.MODIFY_WEIGHT -> {
                        // Same flow as height, but the Float weight is combined with the stored
                        // Int height.
                        val weight = value as Float
                        if (weight > 0) {
                            if (NetworkUtils.isNetworkConnected()) {
                                showLoading()
                                viewModel.modifyInfo(
                                    PhysicalGrowthUserInfo(
                                        viewModel.childUserInfo.childUserId,
                                        weight,
                                        viewModel.childUserInfo.height
                                    )
                                )
                            } else {
                                showToast(R.string.physical_growth_no_network_connection)
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        })
        // The dialog is added to this fragment's own child manager with no tag.
        dialogFragment.show(childFragmentManager, null)
    }

    //观察数据
    private fun loadData() {
        // Both observers are tied to this fragment's view lifecycle, so they are removed when the
        // view is destroyed.
        viewModel.userInfoLiveData.observe(viewLifecycleOwner) {
            // A null emission skips the rebuild and the re-render. It still refreshes the
            // statistic charts and closes the loading dialog.
            if (it != null) {
                // ChildUserInfo is rebuilt rather than changed in place. Id, gender and age are
                // kept from the current object, and only weight and height come from the posted
                // info.
                viewModel.childUserInfo =
                    with(viewModel.childUserInfo) {
                        ChildUserInfo(
                            childUserId, gender, age,
                            it.weight, it.height
                        )
                    }
                // All three sections re-render, because BMI and the weight bands both depend on
                // height as well as weight.
                updateAll()
            }
            // The first emission creates both chart fragments. Later emissions push the new weight
            // and height into the existing charts.
            refreshStatistics()
            // The coroutine runs in the fragment's lifecycleScope, not the view's scope, so the
            // delayed hide can still run after the view is gone while the fragment lives.
            lifecycleScope.launch(Dispatchers.Main) {
                // loadingDialog is only assigned by showLoading, so it may not exist yet when the
                // screen was opened offline. Once data arrives, the dialog stays up for one more
                // second before closing.
                if (::loadingDialog.isInitialized && loadingDialog.isShowing()) {
                    delay(1000L)
                    hideLoading()
                }
            }
        }
        viewModel.saveResultLiveData.observe(viewLifecycleOwner) {
            // Only a false result is handled here. A true result leaves the loading dialog up
            // until userInfoLiveData delivers data and the observer above closes it.
            if (!it) {
                showToast(R.string.physical_growth_modify_error)
                hideLoading()
            }
        }
    }

    private fun updateAll() {
        updateBmi()
        updateWeight()
        updateHeight()
    }

    /**
     * The charts are created on the first call and updated on later calls, so calling this
     * repeatedly does not stack new fragments. Height is an Int in childUserInfo and is converted
     * to Float for the chart.
     */
    private fun refreshStatistics() {
        if (weightStatisticFragment == null) {
            createWeightStatistic()
        } else {
            weightStatisticFragment?.updateValue(viewModel.childUserInfo.weight)
        }
        if (heightStatisticFragment == null) {
            createHeightStatistic()
        } else {
            heightStatisticFragment?.updateValue(viewModel.childUserInfo.height.toFloat())
        }
    }

    private fun createWeightStatistic() {
        // Age is passed through toInt() both here and in the arguments below. The chart therefore
        // gets the truncated whole value.
        logMessage(msg = { "Build weight statistic data view, age is ${viewModel.childUserInfo.age.toInt()}" })
        val argumentsData =
            StatisticDataFragment.newInstance(
                BasicArgumentsData(
                    viewModel.childUserInfo.childUserId,
                    DistributionType.BODY_WEIGHT,
                    if (viewModel.childUserInfo.gender == 1) Gender.MALE else Gender.FEMALE,
                    viewModel.childUserInfo.age.toInt(),
                    null,
                    viewModel.childUserInfo.weight,
                    requireContext().getString(R.string.physical_growth_weight_statistic_title),
                    getString(R.string.physical_growth_statistic_data_subtitle),
                    "",
                    R.drawable.physical_growth_img_arrow_up_green
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.physical_growth_statistic_weight_line_color
                ),
                shadowColors(),
                subShadowColors(),
                null
            )
        // The transaction runs on the parent manager and replaces whatever sits in the weight
        // container. commit() is asynchronous, so the fragment is attached later.
        // weightStatisticFragment is already set by then, and that stops a second call from
        // creating another one.
        val fragment = parentFragmentManager.beginTransaction()
        fragment.replace(
            R.id.physical_growth_weight_statistic_container_layout,
            argumentsData.also { weightStatisticFragment = it }!!
        )
        // Uses a plain commit, which throws if it is called after the host's state has been saved.
        fragment.commit()
    }

    /**
     * Mirrors createWeightStatistic for height, with the Int height converted to Float as the
     * chart value.
     */
    private fun createHeightStatistic() {
        val argumentsData =
            StatisticDataFragment.newInstance(
                BasicArgumentsData(
                    viewModel.childUserInfo.childUserId,
                    DistributionType.BODY_HEIGHT,
                    if (viewModel.childUserInfo.gender == 1) Gender.MALE else Gender.FEMALE,
                    viewModel.childUserInfo.age.toInt(),
                    null,
                    viewModel.childUserInfo.height.toFloat(),
                    requireContext().getString(R.string.physical_growth_height_statistic_title),
                    getString(R.string.physical_growth_statistic_data_subtitle),
                    "",
                    R.drawable.physical_growth_img_arrow_up_green
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.physical_growth_statistic_weight_line_color
                ),
                shadowColors(),
                subShadowColors(),
                null
            )
        // Replaces the contents of the height container, and heightStatisticFragment is stored
        // before the commit runs.
        val fragment = parentFragmentManager.beginTransaction()
        fragment.replace(
            R.id.physical_growth_height_statistic_container_layout,
            argumentsData.also { heightStatisticFragment = it }!!
        )
        fragment.commit()
    }

    /**
     * The value text and the figure indicator are set before the table lookup. They are shown even
     * when no reference entry exists for this gender and age.
     */
    private fun updateHeight() {
        val height = viewModel.childUserInfo.height
        heightValue.text = height.toString()
        heightEditValue.text = height.toString()
        heightFigureView.setInitValueAndTypeface(height.toFloat(), boldTypeFace)
        val ageSexKey = AgeSexKey(viewModel.childUserInfo.gender, viewModel.childUserInfo.age)
        // Without a stature entry for this gender and age, the method stops. The level text, its
        // color and the chart bands keep whatever they showed before.
        val stature = GrowthChartTables.getStatureTable()[ageSexKey] ?: return
        // The bands are half-open, with each lower bound included and each upper bound excluded.
        // With limits 100, 105, 115 and 120, a height of 114 is NORMAL, 115 is MORE_NORMAL and 120
        // is HIGH. The Int height is multiplied by 1f so it is compared as a Float.
        val standard = GrowthChartTables.getStatureTable()[AgeSexKey(
            viewModel.childUserInfo.gender,
            viewModel.childUserInfo.age
        )]?.let {
            when {
                height * 1f < it.lowLimit -> HeightLevel.LOW
                height * 1f >= it.lowLimit && height * 1f < it.normalLower -> HeightLevel.LESS_NORMAL
                height * 1f >= it.normalLower && height * 1f < it.normalUpper -> HeightLevel.NORMAL
                height * 1f >= it.normalUpper && height * 1f < it.highLimit -> HeightLevel.MORE_NORMAL
                else -> HeightLevel.HIGH
            }
        } ?: HeightLevel.NORMAL
        // Despite its name, this variable holds a resolved color value from
        // ContextCompat.getColor, not a resource id. It is passed straight to setTextColor.
        var colorResId = -1
        // There is one label color per band, in the same order as the bands in setData. The
        // matched band's label takes its band color, and the other four use the neutral label
        // color.
        val colorLabel = IntArray(5)
        when (standard) {
            HeightLevel.LOW -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_1)
                heightStandardTv.text = getString(R.string.physical_growth_small)
                heightStandardDeclareTv.text = getString(R.string.physical_growth_height_small_declare)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_1)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[4] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
            }
            HeightLevel.LESS_NORMAL -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_2)
                heightStandardTv.text = getString(R.string.physical_growth_little_small)
                heightStandardDeclareTv.text = getString(R.string.physical_growth_height_little_small_declare)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_2)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[4] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
            }
            HeightLevel.NORMAL -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_3)
                heightStandardTv.text = getString(R.string.physical_growth_standard)
                heightStandardDeclareTv.text = getString(R.string.physical_growth_height_normal_declare)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_3)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[4] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
            }
            HeightLevel.MORE_NORMAL -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_4)
                heightStandardTv.text = getString(R.string.physical_growth_little_high)
                heightStandardDeclareTv.text = getString(R.string.physical_growth_height_little_high_declare)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_4)
                colorLabel[4] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
            }
            HeightLevel.HIGH -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_5)
                heightStandardTv.text = getString(R.string.physical_growth_high)
                heightStandardDeclareTv.text = getString(R.string.physical_growth_height_high_declare)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[4] = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_5)
            }
        }
        heightStandardTv.setTextColor(colorResId)
        // The list holds six boundaries for five bands. It starts with a fixed 70 and ends with a
        // fixed 200, and the four table limits sit in between. The five colors from
        // heightBarColors and the five labels must keep that same order.
        heightFigureView.setData(
            mutableListOf(
                70f,
                stature.lowLimit.toFloat(),
                stature.normalLower.toFloat(),
                stature.normalUpper.toFloat(),
                stature.highLimit.toFloat(),
                200f
            ),
            heightBarColors(),
            arrayOf(
                getString(R.string.physical_growth_small),
                getString(R.string.physical_growth_little_small),
                getString(R.string.physical_growth_standard),
                getString(R.string.physical_growth_little_high),
                getString(R.string.physical_growth_high)
            ),
            colorLabel,
            true
        )
    }

    /**
     * Weight has no table of its own. Its bands are derived from the BMI table by turning each BMI
     * limit into a weight at the child's current height.
     */
    private fun updateWeight() {
        val weight = viewModel.childUserInfo.weight
        weightValue.text = weight.toString()
        weightEditValue.text = weight.toString()
        // The indicator is set before the lookup, so the weight still shows when no table entry
        // exists.
        weightFigureView.setInitValueAndTypeface(viewModel.childUserInfo.weight, boldTypeFace)
        val standard =
            GrowthChartTables.getBmiTable()[AgeSexKey(
                viewModel.childUserInfo.gender,
                viewModel.childUserInfo.age
            )]?.let{
                // The height is converted to meters. At 120 cm this gives 1.2, and squared it
                // gives 1.44. A BMI limit of 14.0 then becomes 20.16 kg, which is formatted to
                // "20.2" and parsed to 20.2.
                val bmiHeight=viewModel.childUserInfo.height/100f
                // Each limit is rounded to at most one decimal. Locale.US symbols keep the
                // separator a dot, so toFloat can parse the text even on locales that use a
                // decimal comma.
                WeightStandardData(
                    DecimalFormat("###.#", DecimalFormatSymbols(Locale.US))
                        .format(it.normalLower * bmiHeight.pow(2)).toFloat(),
                    DecimalFormat("###.#", DecimalFormatSymbols(Locale.US))
                        .format(it.normalUpper * bmiHeight.pow(2)).toFloat(),
                    DecimalFormat("###.#", DecimalFormatSymbols(Locale.US))
                        .format(it.highLower * bmiHeight.pow(2)).toFloat()
                )
            }
        // Without a BMI entry for this gender and age, the level text, its color and the chart
        // bands stay as they were.
        if (standard != null) {
            // There are four half-open weight bands. The lower bound is included and the upper
            // bound excluded, so a weight exactly on normalUpperWeight counts as MORE_NORMAL. At a
            // height of 0 every derived limit is 0, and any weight of 0 or more falls through to
            // HIGH.
            val level = viewModel.childUserInfo.weight.let {
                when {
                    it < standard.normalLowerWeight -> PowerMode.LIGHT_LOW
                    it >= standard.normalLowerWeight && it < standard.normalUpperWeight -> PowerMode.NORMAL
                    it >= standard.normalUpperWeight && it < standard.highLowerWeight -> PowerMode.MORE_NORMAL
                    else -> PowerMode.HIGH
                }
            }
            var colorResId = -1
            // There are four label colors, matching the four weight bands. Only the matched band
            // uses its band color.
            val colorLabel = IntArray(4)
            when (level) {
                PowerMode.LIGHT_LOW -> {
                    colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_2)
                    weightStandardTv.text = getString(R.string.physical_growth_little_lower_weight)
                    weightStandardDeclareTv.text = getString(R.string.physical_growth_weight_lower_declare)
                    colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_2)
                    colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                }
                PowerMode.NORMAL -> {
                    colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_1)
                    weightStandardTv.text = getString(R.string.physical_growth_normal)
                    weightStandardDeclareTv.text = getString(R.string.physical_growth_weight_normal_declare)
                    colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_1)
                    colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                }
                PowerMode.MORE_NORMAL -> {
                    colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_2)
                    weightStandardTv.text = getString(R.string.physical_growth_little_more_weight)
                    // The declare text is a format string filled in with the derived upper normal
                    // weight. String.format here uses the device's default locale.
                    weightStandardDeclareTv.text = String.format(
                        getString(R.string.physical_growth_weight_litter_high_declare),
                        standard.normalUpperWeight
                    )
                    colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_2)
                    colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                }
                PowerMode.HIGH -> {
                    colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_3)
                    weightStandardTv.text = getString(R.string.physical_growth_high_weight)
                    weightStandardDeclareTv.text = getString(R.string.physical_growth_weight_high_declare)
                    colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                    colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_3)
                }
            }
            weightStandardTv.setTextColor(colorResId)
            // The list holds five boundaries for four bands. It starts with a fixed 15 and ends
            // with a fixed 110, with the three derived limits in between. It reuses bmiBarColors,
            // so the weight and BMI charts share one palette.
            weightFigureView.setData(
                mutableListOf(
                    15f,
                    standard.normalLowerWeight,
                    standard.normalUpperWeight,
                    standard.highLowerWeight,
                    110f
                ),
                bmiBarColors(),
                arrayOf(
                    getString(R.string.physical_growth_little_lower_weight),
                    getString(R.string.physical_growth_normal),
                    getString(R.string.physical_growth_little_more_weight),
                    getString(R.string.physical_growth_high_weight)
                ),
                colorLabel,
                true
            )
        }
    }

    /**
     * BMI is weight in kg divided by the square of height in meters, rounded to at most one
     * decimal. For example, 25 kg at 120 cm gives 25 / 1.44 = 17.36, shown as 17.4.
     */
    private fun updateBmi() {
        val height = viewModel.childUserInfo.height
        val weight = viewModel.childUserInfo.weight
        // A height of 0 skips the division and shows a BMI of 0, instead of formatting the result
        // of dividing by zero.
        val bmi: Float = if (height == 0) {
            0f
        } else {
            DecimalFormat("###.#", DecimalFormatSymbols(Locale.US))
                .format(weight / (height / 100f).pow(2)).toFloat()
        }
        bmiValue.text = bmi.toString()
        bmiFigureView.setInitValueAndTypeface(bmi, boldTypeFace)
        // The BMI value is displayed first. Only the grading and the chart depend on the table
        // entry, and without one they stay unchanged.
        val standard = GrowthChartTables.getBmiTable()[AgeSexKey(
            viewModel.childUserInfo.gender,
            viewModel.childUserInfo.age
        )] ?: return
        // The same lookup is repeated for the grading. The thresholds are half-open as for weight:
        // 17.4 against normalLower 14.5 and normalUpper 18.0 gives NORMAL.
        var standardColor = GrowthChartTables.getBmiTable()[AgeSexKey(
            viewModel.childUserInfo.gender,
            viewModel.childUserInfo.age
        )]?.let {
            when {
                bmi < it.normalLower -> PowerMode.LIGHT_LOW
                bmi >= it.normalLower && bmi < it.normalUpper -> PowerMode.NORMAL
                bmi >= it.normalUpper && bmi < it.highLower -> PowerMode.MORE_NORMAL
                else -> PowerMode.HIGH
            }
        }
        var colorResId = -1
        // Each level branch replaces this array with a four-entry one, so the label colors match
        // the four BMI bands passed to setData.
        var colorLabel = IntArray(3)
        when (standardColor) {
            PowerMode.LIGHT_LOW -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_2)
                bmiStandardTv.text = getString(R.string.physical_growth_little_lower_bmi)
                bmiStandardDeclareTv.text = getString(R.string.physical_growth_bmi_lower_declare)
                colorLabel = IntArray(4)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_2)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
            }
            PowerMode.NORMAL -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_1)
                bmiStandardTv.text = getString(R.string.physical_growth_normal)
                bmiStandardDeclareTv.text = getString(R.string.physical_growth_bmi_normal_declare)
                colorLabel = IntArray(4)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_1)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
            }
            PowerMode.MORE_NORMAL -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_2)
                bmiStandardTv.text = getString(R.string.physical_growth_little_high)
                // The declare text is filled in with the table's upper normal BMI, not the child's
                // own value.
                bmiStandardDeclareTv.text = String.format(
                    getString(R.string.physical_growth_bmi_little_high_declare),
                    standard.normalUpper
                )
                colorLabel = IntArray(4)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_2)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
            }
            PowerMode.HIGH -> {
                colorResId = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_3)
                bmiStandardTv.text = getString(R.string.physical_growth_high)
                bmiStandardDeclareTv.text = getString(R.string.physical_growth_bmi_high_declare)
                colorLabel = IntArray(4)
                colorLabel[0] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[1] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[2] = ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color)
                colorLabel[3] = ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_3)
            }
            null -> {
            }
        }
        bmiStandardTv.setTextColor(colorResId)
        // The list holds five boundaries for four bands. It starts with a fixed 10 and ends with a
        // fixed 60, with the three table limits in between.
        bmiFigureView.setData(
            mutableListOf(
                10f,
                standard.normalLower,
                standard.normalUpper,
                standard.highLower,
                60f
            ),
            bmiBarColors(),
            Array(4) {
                when (it) {
                    0 -> {
                        getString(R.string.physical_growth_little_lower_bmi)
                    }
                    1 -> {
                        getString(R.string.physical_growth_normal)
                    }
                    2 -> {
                        getString(R.string.physical_growth_little_high)
                    }
                    else -> {
                        getString(R.string.physical_growth_high)
                    }
                }
            },
            colorLabel,
            true
        )
    }

    /**
     * These are the four band colors shared by the BMI and weight charts, ordered from low to
     * high. Index 0 reuses the second height color, which is also the text color of the LIGHT_LOW
     * branches.
     */
    private fun bmiBarColors(): IntArray {
        return IntArray(4) {
            when (it) {
                0 -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_2)
                }
                1 -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_1)
                }
                2 -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_2)
                }
                else -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_bmi_color_3)
                }
            }
        }

    }

    /**
     * These are the five height band colors, ordered from LOW to HIGH. Each level branch in
     * updateHeight uses the same color for its text and its label.
     */
    private fun heightBarColors(): IntArray {
        return IntArray(5) {
            when (it) {
                0 -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_1)
                }
                1 -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_2)
                }
                2 -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_3)
                }
                3 -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_4)
                }
                else -> {
                    ContextCompat.getColor(requireContext(), R.color.physical_growth_height_color_5)
                }
            }
        }
    }

    /**
     * This pair of colors is passed as the shadow colors to both the weight and the height
     * statistic fragments.
     */
    private fun shadowColors(): IntArray {
        return intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.physical_growth_statistic_weight_shadow_color_1),
            ContextCompat.getColor(requireContext(), R.color.physical_growth_statistic_weight_shadow_color_2)
        )
    }

    /**
     * This second pair is passed as the sub-shadow colors to both statistic fragments.
     */
    private fun subShadowColors(): IntArray {
        return intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.physical_growth_statistic_weight_sub_shadow_color_1),
            ContextCompat.getColor(requireContext(), R.color.physical_growth_statistic_weight_sub_shadow_color_2)
        )
    }

    /**
     * This must run before updateHeight, because every field assigned here is lateinit.
     */
    private fun bindHeightViews(view: View) {
        heightValue = view.findViewById(R.id.physical_growth_height_value_tv)
        heightEditValue = view.findViewById(R.id.physical_growth_height_edit_value)
        heightStandardTv = view.findViewById(R.id.physical_growth_height_standard_text_tv)
        heightStandardDeclareTv = view.findViewById(R.id.physical_growth_height_standard_declare_tv)
        // Tapping the declare view opens a fixed height article through the injected router.
        view.findViewById<TextView>(R.id.physical_growth_height_declare_iv).setOnClickListener {
            urlRouter.open("https://api.growth.example/t/cms.hollywood.health.height")
        }
        view.findViewById<LinearLayout>(R.id.physical_growth_height_edit_iv).setOnClickListener {
            // childUserInfo.height is an Int, which matches the cast that showModifyDialog expects
            // for MODIFY_HEIGHT.
            showModifyDialog(ModifyMode.MODIFY_HEIGHT, viewModel.childUserInfo.height)
        }
        heightFigureView =
            view.findViewById<WeightFigureView>(R.id.physical_growth_height_standard_chart_tv).also {
                // Bar gap and bar height are converted from dp with the dpToPx extension below.
                // The radii and text sizes are passed as plain numbers, and their unit depends on
                // WeightFigureView.
                it.setBarGap(it.dpToPx(6f))
                it.setIndicatorCircleRadius(3.5f)
                it.setIndicatorOutlineCircleRadius(5.5f)
                it.setBarHeight(it.dpToPx(3f))
                it.setLabelTextSize(12f)
                it.setScaleTextSize(12f)
                it.setScaleTextColor(ContextCompat.getColor(requireContext(), R.color.physical_growth_figure_view_label_color))
                // The height chart formats values to two decimals, and the weight and BMI charts
                // use one. java.util.Formatter uses the device's default locale, so the decimal
                // separator can differ from the dot-formatted values elsewhere.
                it.setListener {
                    return@setListener Formatter().format("%.2f", it)
                        .toString()
                }
            }
    }

    //设置体重部分View
    private fun bindWeightViews(view: View) {
        // All of these lateinit fields must be assigned before updateWeight runs from
        // onViewCreated.
        weightValue = view.findViewById(R.id.physical_growth_weight_value_tv)
        weightEditValue = view.findViewById(R.id.physical_growth_weight_edit_value)
        weightStandardTv = view.findViewById(R.id.physical_growth_weight_standard_text_tv)
        weightStandardDeclareTv = view.findViewById(R.id.physical_growth_weight_standard_declare_tv)
        weightFigureView =
            view.findViewById<WeightFigureView>(R.id.physical_growth_weight_standard_chart_tv).also {
                it.setBarGap(it.dpToPx(6f))
                it.setIndicatorCircleRadius(3.5f)
                it.setIndicatorOutlineCircleRadius(5.5f)
                it.setBarHeight(it.dpToPx(3f))
                it.setLabelTextSize(12f)
                it.setScaleTextSize(12f)
                it.setScaleTextColor(ContextCompat.getColor(requireContext(),R.color.physical_growth_figure_view_label_color))
                it.setListener {
                    return@setListener Formatter().format("%.1f", it)
                        .toString()
                }
            }
        view.findViewById<LinearLayout>(R.id.physical_growth_weight_edit_iv).setOnClickListener {
            // childUserInfo.weight is a Float, which matches the cast that showModifyDialog
            // expects for MODIFY_WEIGHT.
            showModifyDialog(ModifyMode.MODIFY_WEIGHT, viewModel.childUserInfo.weight)
        }
    }

    /**
     * The BMI section has no edit button, because BMI is always computed from weight and height in
     * updateBmi.
     */
    private fun bindBmiViews(view: View) {
        bmiValue = view.findViewById(R.id.physical_growth_bmi_value_tv)
        bmiStandardTv = view.findViewById(R.id.physical_growth_bmi_standard_text_tv)
        bmiStandardDeclareTv = view.findViewById(R.id.physical_growth_bmi_standard_declare_tv)
        // Tapping the declare view opens a fixed article through the injected router, in the same
        // way as the height section.
        view.findViewById<TextView>(R.id.physical_growth_bmi_declare_iv).setOnClickListener {
            urlRouter.open("https://api.growth.example/t/cms.hollywood.health.weight")
        }
        bmiFigureView =
            view.findViewById<WeightFigureView>(R.id.physical_growth_bmi_standard_chart_tv).also {
                it.setBarGap(it.dpToPx(6f))
                it.setIndicatorCircleRadius(3.5f)
                it.setIndicatorOutlineCircleRadius(5.5f)
                it.setBarHeight(it.dpToPx(3f))
                it.setLabelTextSize(12f)
                it.setScaleTextSize(12f)
                it.setScaleTextColor(ContextCompat.getColor(requireContext(),R.color.physical_growth_figure_view_label_color))
                it.setListener {
                    return@setListener Formatter().format("%.1f", it)
                        .toString()
                }
            }
    }

    private fun showToast(messageId: Int) {
        // The toast is built with a custom TextView rather than Toast.makeText, so that the
        // background drawable and the white text are used. It is centered and uses the long
        // duration.
        Toast(context).apply {
            view = TextView(context).apply {
                setBackgroundResource(R.drawable.toast_backgroud)
                setTextColor(Color.WHITE)
                setText(messageId)
                // setPadding takes pixels, so these 30 px look smaller on denser screens.
                val padding = 30
                setPadding(padding, padding, padding, padding)
            }
            duration = Toast.LENGTH_LONG
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * This converts dp to px using this view's display metrics. For example, 6 dp at a density of
     * 2.0 gives 12 px.
     */
    private fun View.dpToPx(@Dimension(unit = Dimension.DP) dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            resources.displayMetrics
        )
    }

    private fun showLoading() {
        // Each call assigns whatever showDialog returns and replaces the previous reference.
        // hideLoading can only dismiss the most recently stored dialog.
        loadingDialog = LoadingDialog.showDialog(this.context)
        // The dialog cannot be cancelled by the user, so it stays up until hideLoading runs from
        // an observer.
        loadingDialog.dialog.setCancelable(false)
        loadingDialog.show()
    }

    /**
     * This does nothing if showLoading has never run, because loadingDialog is lateinit.
     */
    private fun hideLoading() {
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
    }
}
