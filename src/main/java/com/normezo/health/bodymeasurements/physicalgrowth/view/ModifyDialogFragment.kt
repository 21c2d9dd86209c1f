/*
 * Shows a bottom dialog for editing either a height or a weight on scroll wheels, chosen by the
 * "modifyType" argument and started at the "currentValue" argument. createContentView inflates the
 * layout, binds both wheels and then calls setupTitle, which reads the arguments, turns the
 * starting value into wheel positions and configures the wheels. Height uses one wheel whose index
 * is the value minus 50. Weight uses a whole-number wheel offset by 10 and a second wheel for the
 * tenths digit. On confirm the chosen value goes to the listener, or 0 if it equals the starting
 * value.
 */
package com.normezo.health.bodymeasurements.physicalgrowth.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.normezo.android.design.dialog.BaseDialogFragment
import com.normezo.kwatchmanager.component.R
import com.normezo.widget.wheelview.WheelView
import java.lang.reflect.Method
import kotlin.properties.Delegates
import unnamed.ModifyMode
import unnamed.ModifiedValueListener
import unnamed.WheelTextAdapter

class ModifyDialogFragment : BaseDialogFragment() {

    private var listener: ModifiedValueListener? = null
    private lateinit var mWheel1: WheelView
    private lateinit var mWheel2: WheelView
    private var modifyType: ModifyMode? = null
    /**
     * These notNull delegates throw if read before initHeightValue or initWeightValue assigns
     * them, so wheel setup must come after those calls.
     */
    private var mDefaultItemPosition by Delegates.notNull<Int>()
    private var mDefaultSecondItemPosition by Delegates.notNull<Int>()
    private var defaultWeight by Delegates.notNull<Float>()
    private var defaultHeight by Delegates.notNull<Int>()

    override fun usesPadding(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireActivity()
        val sysYunVersion: String?
        sysYunVersion = try {
            val clazz: Class<*> = context.classLoader.loadClass("android.os.SystemProperties")
            val method: Method = clazz.getMethod("get", String::class.java)
            method.invoke(clazz, "ro.miui.ui.version.name") as String
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: Exception) {
            ""
        }
        if (!TextUtils.isEmpty(sysYunVersion)) {
            // has miui system
        }
        // setStyle takes effect only when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.PhysicalGrowthDimPanelTint)
    }

    private fun configureHeightWheel() {
        val suffix = getString(R.string.physical_growth_height_unit)
        setupWheel(mWheel1, 50, 200, suffix, null, mDefaultItemPosition)
    }

    private fun configureWeightWheels() {
        setupWheel(mWheel1,10, 120, "",null,  mDefaultItemPosition)
        val suffix = getString(R.string.physical_growth_weight_unit)
        setupWheel(mWheel2, 0, 9, suffix, 33,mDefaultSecondItemPosition )
    }

    private fun initHeightValue() {
        // Bundle.getInt returns 0 for a missing key, so the 120 fallback applies only when there
        // is no arguments bundle at all.
        defaultHeight = arguments?.getInt("currentValue") ?: 120
        mDefaultItemPosition = defaultHeight - 50
    }

    private fun initWeightValue() {
        defaultWeight = arguments?.getFloat("currentValue") ?: 30f
        // For example, 36.5 becomes 365, so the whole-number index is 36 - 10 = 26 and the tenths
        // index is 5. Weights below 10 are clamped to index 0.
        mDefaultItemPosition = ((defaultWeight * 10).toInt() / 10) - 10
        if (mDefaultItemPosition < 0) mDefaultItemPosition = 0
        mDefaultSecondItemPosition = (defaultWeight * 10).toInt() % 10
    }


    fun setupTitle(view: View) {
        val modifyTitleTv = view.findViewById<TextView>(R.id.physical_growth_modify_title_tv)
        // A missing or null mode dismisses the dialog, and the let below then does nothing.
        modifyType = arguments?.getSerializable("modifyType") as ModifyMode?
        if (modifyType == null) dismiss()
        modifyType?.let {
            when (it) {
                ModifyMode.MODIFY_HEIGHT -> {
                    initHeightValue()
                    configureHeightWheel()
                    modifyTitleTv.text = getString(R.string.physical_growth_height)
                }

                ModifyMode.MODIFY_WEIGHT -> {
                    // Only weight mode needs the tenths wheel, so it is made visible only here.
                    mWheel2.visibility = View.VISIBLE
                    initWeightValue()
                    configureWeightWheels()
                    modifyTitleTv.text = getString(R.string.physical_growth_weight)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_physical_growth_modify_dialog, null)
        val mCancel = view.findViewById<TextView>(R.id.physical_growth_modify_cancel_tv)
        val mSure = view.findViewById<TextView>(R.id.physical_growth_modify_confirm_tv)
        mCancel.setOnClickListener {
            dismiss()
        }
        mSure.setOnClickListener {
            // 0 is delivered when the value was left unchanged
            val newData = lazy {
                modifyType?.let {
                    when (it) {
                        ModifyMode.MODIFY_HEIGHT -> {
                            (mWheel1.currentItem + 50)
                                .let { nValue -> if (nValue != defaultHeight) nValue else 0 }
                        }
                        // The weight is rebuilt as text. For example, indices 26 and 5 give
                        // "36.5", which parses to 36.5f, and that is compared to defaultWeight by
                        // exact float equality.
                        ModifyMode.MODIFY_WEIGHT -> {
                            "${mWheel1.currentItem + 10}.${mWheel2.currentItem}"
                                .toFloat()
                                .let { nValue -> if (nValue != defaultWeight) nValue else 0f }
                        }
                    }
                } ?: 0
            }
            listener?.accept(newData.value)
            dismiss()
        }
        // Both wheels must be assigned before setupTitle, because it configures them and the
        // confirm handler later reads their current items.
        mWheel1 = view.findViewById(R.id.physical_growth_modify_wheel_1)
        mWheel2 = view.findViewById(R.id.physical_growth_modify_wheel_2)
        setupTitle(view)
        return view
    }

    /**
     * Without a listener, confirm still dismisses the dialog but delivers nothing.
     */
    fun setListener(mListener: ModifiedValueListener){
        listener = mListener
    }

    /**
     * Makes the wheel cyclic, applies colors and a line divider, and attaches an adapter over the
     * min to max range. formatType is set only when a type is given, the unit text goes beside the
     * center item, and the wheel is moved to the given index.
     */
    fun setupWheel(wheelView: WheelView,
                   min: Int,
                   max: Int,
                   unitText: String,
                   type: Int?,
                   position: Int,
    ) {
        wheelView.setCyclic(true)
        wheelView.setLineColor(ContextCompat.getColor(requireContext(), R.color.physical_growth_transparency))
        wheelView.setDividerType(WheelView.DividerType.LINE)
        wheelView.setUnitTextColor(ContextCompat.getColor(requireContext(), R.color.physical_growth_unit_color))
        WheelTextAdapter(
            activity, min, max, wheelView,
            ContextCompat.getColor(requireContext(), R.color.physical_growth_black),
            ContextCompat.getColor(requireContext(), R.color.physical_growth_line),
            ContextCompat.getColor(requireContext(), R.color.physical_growth_transparency),
            false, 48, 20, 16, 12, 1, 0
        ).apply {
            type?.let { this.formatType = it }
        }.let {
            wheelView.setCenterStyle(unitText, -30f)
                .setAdapter(it)
        }
            .setCurrentItem(position)
    }
}
