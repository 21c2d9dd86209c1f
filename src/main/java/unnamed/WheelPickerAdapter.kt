/*
 * Supplies the rows of a numeric wheel picker, each showing one value from minValue to maxValue,
 * formatted according to type as hours, AM/PM, dates, distances or tenths. The wheel asks getView
 * for a row by its raw index, which is folded into the value range with a modulo. The adapter
 * reads the wheel's current item to pick the text size and colour of the centred row, its two
 * neighbours and all other rows. For the 12-hour and AM/PM types it also reports the centred value
 * to valueChangedListener while drawing.
 */
package unnamed

import kotlin.Unit
import android.content.Context
import android.database.DataSetObserver
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.normezo.kwatchmanager.component.R
import com.normezo.widget.wheelview.WheelView
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

class WheelPickerAdapter(
    private val context: Context,
    private val minValue: Int,
    private val maxValue: Int,
    private val wheelView: WheelView?,
    private val selectedColor: Int,
    private val nearColor: Int,
    private val defaultColor: Int,
    private val cyclic: Boolean,
    itemHeight: Int,
    selectedSize: Int,
    nearSize: Int,
    defaultSize: Int,
    private val step: Int
) : WheelAdapter {

    class ViewHolder {
        lateinit var contentView: TextView
        val unitView: TextView? = null
    }

    companion object {
        /**
         * Picks the row layout inflated in getView; any other value falls back to the normal
         * layout.
         */
        private const val LAYOUT_TYPE_DIN_MED = 1
        private const val LAYOUT_TYPE_PT_DIN = 2
        private const val LAYOUT_TYPE_KM = 3
        private const val TAG = "PickAdapter"
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * itemHeight is given in dp and stored in pixels.
     */
    private val itemHeight: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight.toFloat(), context.resources.displayMetrics)

    private val selectedTextSize: Float = selectedSize.toFloat()
    private val nearTextSize: Float = nearSize.toFloat()
    private val defaultTextSize: Float = defaultSize.toFloat()
    /**
     * Both bounds are included, e.g. 0..23 gives 24.
     */
    private val itemCount: Int = maxValue - minValue + 1
    /**
     * The largest multiple of itemCount not above 8388607, so the count holds whole rounds of the
     * values, e.g. itemCount 24 gives 349525 * 24 = 8388600.
     */
    private val maxItemCount: Int = 8388607 / itemCount * itemCount
    private var unitString: String? = null
    var layoutType = 3
    @JvmField
    var type = 0

    @JvmField
    var valueChangedListener: OnValueChangedListener? = null

    interface OnValueChangedListener {
        fun onAmPmChanged(amPm: Int)
        fun onHourChanged(hour: Int)
    }

    /**
     * A cached view is reused without re-inflating, but the holder is rebuilt and re-attached as
     * the tag on every call.
     */
    override fun getView(index: Int, viewCache: View?, parent: ViewGroup): View {
        val layout: RelativeLayout

        if (viewCache != null) {
            layout = viewCache as RelativeLayout
        } else {
            val layoutId = when (this.layoutType) {
                LAYOUT_TYPE_DIN_MED -> R.layout.wheel_item_din_med
                LAYOUT_TYPE_PT_DIN -> R.layout.wheel_item_pt_din
                LAYOUT_TYPE_KM -> R.layout.wheel_item_km
                else -> R.layout.wheel_item_normal
            }

            layout = inflater.inflate(layoutId, parent, false) as RelativeLayout
        }

        val viewHolder = ViewHolder().apply {
            contentView = layout.findViewById(R.id.content_txt)
        }.also {
            it.contentView.layoutParams.height = this.itemHeight.toInt()
            layout.tag = it
        }

        // Turns a raw index from a cyclic wheel into an offset within the range, e.g. index 50
        // with 24 items gives pos 2.
        val pos = index % itemCount
        val tvWheel = viewHolder.contentView
        if (!TextUtils.isEmpty(unitString)) {
            viewHolder.unitView!!.text = unitString
        }

        // The default text is the value times step, zero-padded to two digits, e.g. pos 2,
        // minValue 0, step 5 gives "10".
        var content: String? = String.format(
            Locale.getDefault(),
            "%02d",
            (pos + minValue) * step
        )
        val realCurIndex = wheelView!!.realCurrentItem
        logDebug(TAG, {"index = ${index}, realCurIndex =${realCurIndex}, pos=${pos}"} )

        when (type) {
            // hour, negative values wrap around the day
            9 -> {
                val hour = pos + minValue
                // Adds 24 to negative hours, e.g. minValue -2 and pos 0 gives hour -2, shown as
                // "22".
                content = String.format(Locale.getDefault(), "%02d", if (hour < 0) hour + 24 else hour)
            }
            // value followed by the unit
            32 -> {
                content = String.format(
                    Locale.getDefault(), "%d",
                    (pos + minValue) * step
                )
                content += context.getString(R.string.distance_km)
            }
            // date relative to today, with the weekday
            24 -> {
                run {
                    val calendar = Calendar.getInstance()
                    // pos 10000000 is today, so pos 9999999 is yesterday and pos 10000001 is
                    // tomorrow.
                    calendar.add(Calendar.DAY_OF_MONTH, pos - 10000000)
                    content = TimeUtils.formatDate(context, calendar.time, false) + " "

                    // Today shows only its word; other days append the weekday to the formatted
                    // date, and an unknown weekday leaves the text null.
                    content = if (pos == 10000000) {
                        context.getString(R.string.today)
                    } else {
                        // Day of week 1 is Sunday.
                        when (calendar[Calendar.DAY_OF_WEEK]) {
                            1 -> content + context.getString(R.string.sunday)
                            2 -> content + context.getString(R.string.monday)
                            3 -> content + context.getString(R.string.tuesday)
                            4 -> content + context.getString(R.string.wednesday)
                            5 -> content + context.getString(R.string.thursday)
                            6 -> content + context.getString(R.string.friday)
                            7 -> content + context.getString(R.string.saturday)
                            else -> null
                        }
                    }
                }
            }
            25 -> {
                run {
                    content = String.format(Locale.getDefault(), ":%d", pos + minValue)
                }
            }
            // 12-hour clock hour
            16 -> {
                run {
                    val hour1 = pos + minValue
                    // Hour 0 shows "12" and hours above 12 lose 12, e.g. 13 shows "01"; hours 1 to
                    // 12 keep the default text.
                    when {
                        hour1 == 0 -> content = "12"
                        hour1 > 12 -> content = String.format(Locale.getDefault(), "%02d", hour1 - 12)
                    }
                    // Only the centred row reports its hour, as the 24-hour value before
                    // conversion.
                    if (realCurIndex == index) {
                        valueChangedListener?.onHourChanged(hour1)
                    }
                }
            }
            // AM / PM
            17 -> {
                // Offset 0 is AM and any other offset is PM; the centred row reports that offset
                // as the am/pm value.
                content = if (pos == 0) {
                    context.getString(R.string.am)
                } else {
                    context.getString(R.string.pm)
                }
                if (index == realCurIndex) {
                    valueChangedListener?.onAmPmChanged(pos)
                }
            }
            // first item switches the feature off, the rest are values with the unit
            18 -> {
                // Checks the raw index, not pos, so only the very first row is the off state.
                if (index == 0) {
                    logDebug(TAG, {"set close"})
                    content = context.getString(R.string.state_close)
                } else {
                    content = String.format(
                        Locale.getDefault(), "%d",
                        (pos + minValue) * step
                    )
                    content += context.getString(R.string.distance_km)
                }
            }
            // tenths shown as a fraction only
            19 -> {
                // With no integer digits allowed, the integer part is dropped, e.g. value 5 gives
                // 0.5 shown without its leading zero, and 15 also loses its 1.
                content = NumberFormat.getNumberInstance()
                    .apply { maximumIntegerDigits = 0 }
                    .apply { maximumFractionDigits = 1 }
                    .apply { minimumFractionDigits = 1 }
                    .format((pos + minValue).toDouble() / 10.0f)
            }
        }
        if (!unitString.isNullOrEmpty()) {
            content += unitString
        }
        tvWheel.text = content
        var textSize = this.selectedTextSize.toInt()
        var textColor = this.selectedColor
        // The centred row gets the selected style, rows one above or below get the near style and
        // all others the default; the values set just above are always replaced here.
        if (index == realCurIndex) {
            textSize = this.selectedTextSize.toInt()
            textColor = this.selectedColor
        } else if (index == realCurIndex - 1 || index == realCurIndex + 1) {
            textSize = this.nearTextSize.toInt()
            textColor = this.nearColor
        } else {
            textSize = this.defaultTextSize.toInt()
            textColor = this.defaultColor
        }
        tvWheel.setTextColor(textColor)
        // The size is passed as a float, which TextView reads in scaled pixels.
        tvWheel.setTextSize(textSize.toFloat())
        return layout
    }

    override fun isCyclic(): Boolean = this.cyclic

    override fun getItemsCount(): Int = this.itemCount //total item count

    /**
     * A cyclic wheel reports a fixed large length instead of the item count.
     */
    override fun getMaximumLength(): Int = if (this.cyclic) 0xffffff else this.itemCount

    override fun getMaxItemCount(): Int = this.maxItemCount

    override fun getEmptyView(view: View?, parent: ViewGroup): View? = null

    /**
     * Observers are not kept, so no data change is ever announced to the wheel.
     */
    override fun registerDataSetObserver(observer: DataSetObserver) {

    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {

    }
}
